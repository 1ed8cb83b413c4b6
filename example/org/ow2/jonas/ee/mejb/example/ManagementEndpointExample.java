/*
 * Reads a stringified CORBA object reference (IOR) from the file named by the first argument and
 * turns it into an object through a fresh ORB. It narrows that object to ManagementEndpoint,
 * prints each answer about the MBeans of the first server it reports, and ends with a question
 * that is expected to fail.
 */
package org.ow2.jonas.ee.mejb.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;
import org.ow2.jonas.ee.mejb.ManagementEndpoint;
import org.ow2.jonas.ee.mejb.ManagementEndpointException;

/** Asks a running ManagementEndpoint, whose IOR is in the file named by the first argument, about its MBeans. */
public class ManagementEndpointExample {
   public static void main(String[] args) throws Exception {
      ORB orb = ORB.init(new String[0], null);
      // trim strips surrounding whitespace, such as a trailing line break in the file, which is
      // not part of the IOR string.
      Object ref = orb.string_to_object(Files.readString(Path.of(args[0])).trim());
      // string_to_object returns a plain CORBA object, so narrow, not a cast, is what yields an
      // object implementing ManagementEndpoint.
      ManagementEndpoint endpoint = (ManagementEndpoint)PortableRemoteObject.narrow(ref, ManagementEndpoint.class);
      System.out.println("narrowed to " + endpoint.getClass().getName());

      String runtime = "java.lang:type=Runtime";
      String[] servers = endpoint.getServers();
      // Only the first server id is used for every later call, so getServers must return at least
      // one id, or this line throws ArrayIndexOutOfBoundsException.
      String server = servers[0];
      System.out.println("servers: " + Arrays.toString(servers));
      System.out.println("default domain: " + endpoint.getDefaultDomain());
      System.out.println("MBean count: " + endpoint.getMBeanCount(server));
      System.out.println("java.lang:* " + Arrays.toString(endpoint.queryNames("java.lang:*", "", server)));
      System.out.println("registered " + runtime + ": " + endpoint.isRegistered(runtime, server));
      System.out.println("attributes: " + Arrays.toString(endpoint.getAttributesList(runtime, server)));
      System.out.println("operations: " + Arrays.toString(endpoint.getOperations("java.util.logging:type=Logging", server)));
      System.out.println("description: " + endpoint.getDescription(runtime, server));
      System.out.println("VmName: " + Arrays.toString(endpoint.getAttribute(runtime, "VmName", server)));
      // getLoggerLevel takes one logger name, and the empty name selects the root logger in
      // java.util.logging; the level comes back as a string array.
      System.out.println("root logger level: " + Arrays.toString(endpoint.invoke("java.util.logging:type=Logging", "getLoggerLevel", server, new String[] {""})));
      try {
         // No MBean is registered under this name, so the endpoint reports a
         // ManagementEndpointException; catching it lets the run go on to destroy the ORB.
         endpoint.getDescription("example:type=Missing", server);
      } catch (ManagementEndpointException ex) {
         System.out.println("as expected: " + ex.getMessage());
      }
      orb.destroy();
   }
}
