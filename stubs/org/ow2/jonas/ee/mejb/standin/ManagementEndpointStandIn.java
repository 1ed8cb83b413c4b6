/*
 * Stand-in for the application server's management endpoint, which cannot be had here. It answers
 * from the JVM's own MBean servers, and its main serves it over IIOP. Test code only: it is not
 * shipped in the library's jar.
 */
package org.ow2.jonas.ee.mejb.standin;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.management.JMException;
import javax.management.MBeanFeatureInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.OperationsException;
import javax.management.ReflectionException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;
import org.ow2.jonas.ee.mejb.ManagementEndpoint;
import org.ow2.jonas.ee.mejb.ManagementEndpointException;

public class ManagementEndpointStandIn implements ManagementEndpoint {

   /** Serves a stand-in over IIOP and writes its IOR to the file named by the first argument. */
   public static void main(String[] args) throws Exception {
      Properties props = new Properties();
      props.setProperty("com.sun.corba.ee.ORBServerHost", System.getProperty("endpoint.host", "localhost"));
      ORB orb = ORB.init(new String[0], props);
      String ior = export(orb, new ManagementEndpointStandIn());
      Files.writeString(Path.of(args[0]), ior);
      System.out.println(ior);
      orb.run();
   }

   /** Exports the servant on the ORB through the ORB's reflective tie and returns its IOR. */
   public static String export(ORB orb, ManagementEndpoint servant) throws Exception {
      Tie tie = com.sun.corba.ee.spi.orb.ORB.getPresentationManager().getStubFactoryFactory(true).getTie(servant.getClass());
      Util.registerTarget(tie, servant);
      tie.orb(orb);
      POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
      return orb.object_to_string(tie.thisObject());
   }

   private interface Question<T> {
      T ask(MBeanServer server) throws JMException;
   }

   private static List<MBeanServer> mbeanServers() {
      List<MBeanServer> servers = new ArrayList<>(List.of(ManagementFactory.getPlatformMBeanServer()));
      for (MBeanServer server : MBeanServerFactory.findMBeanServer(null)) {
         if (!servers.contains(server)) {
            servers.add(server);
         }
      }
      return servers;
   }

   private static String id(MBeanServer server) throws JMException {
      return (String)server.getAttribute(MBeanServerDelegate.DELEGATE_NAME, "MBeanServerId");
   }

   private static <T> T ask(String serverName, Question<T> question) throws ManagementEndpointException {
      try {
         for (MBeanServer server : mbeanServers()) {
            if (id(server).equals(serverName)) {
               return question.ask(server);
            }
         }
      } catch (JMException ex) {
         throw new ManagementEndpointException(ex.getMessage());
      }
      throw new ManagementEndpointException("No server " + serverName);
   }

   private static String[] names(MBeanFeatureInfo[] features) {
      return Arrays.stream(features).map(MBeanFeatureInfo::getName).toArray(String[]::new);
   }

   private static String[] strings(Object value) {
      if (value == null || !value.getClass().isArray()) {
         return new String[] {String.valueOf(value)};
      }
      String[] strings = new String[Array.getLength(value)];
      for (int i = 0; i < strings.length; i++) {
         strings[i] = String.valueOf(Array.get(value, i));
      }
      return strings;
   }

   /** A String as it is; a primitive or its wrapper through the wrapper's valueOf(String). */
   private static Object convert(String param, String type) throws ReflectionException {
      if (String.class.getName().equals(type)) {
         return param;
      }
      String wrapper = type.equals("int") ? "java.lang.Integer" : type.contains(".") ? type : "java.lang." + Character.toUpperCase(type.charAt(0)) + type.substring(1);
      try {
         return Class.forName(wrapper).getMethod("valueOf", String.class).invoke(null, param);
      } catch (ReflectiveOperationException ex) {
         throw new ReflectionException(ex, "Cannot turn " + param + " into " + type);
      }
   }

   public String[] getServers() throws ManagementEndpointException {
      try {
         List<String> ids = new ArrayList<>();
         for (MBeanServer server : mbeanServers()) {
            ids.add(id(server));
         }
         return ids.toArray(new String[0]);
      } catch (JMException ex) {
         throw new ManagementEndpointException(ex.getMessage());
      }
   }

   public String getDefaultDomain() {
      return ManagementFactory.getPlatformMBeanServer().getDefaultDomain();
   }

   public Integer getMBeanCount(String serverName) {
      try {
         return ask(serverName, MBeanServer::getMBeanCount);
      } catch (ManagementEndpointException ex) {
         return null;
      }
   }

   public String[] queryNames(String objectName, String query, String serverName) throws ManagementEndpointException {
      return ask(serverName, server -> server.queryNames(new ObjectName(objectName), query == null || query.isEmpty() ? null : new ObjectName(query))
            .stream().map(ObjectName::toString).sorted().toArray(String[]::new));
   }

   public boolean isRegistered(String objectName, String serverName) throws ManagementEndpointException {
      return ask(serverName, server -> server.isRegistered(new ObjectName(objectName)));
   }

   public String[] getAttributesList(String objectName, String serverName) throws ManagementEndpointException {
      return ask(serverName, server -> names(server.getMBeanInfo(new ObjectName(objectName)).getAttributes()));
   }

   public String[] getOperations(String objectName, String serverName) throws ManagementEndpointException {
      return ask(serverName, server -> names(server.getMBeanInfo(new ObjectName(objectName)).getOperations()));
   }

   public String getDescription(String objectName, String serverName) throws ManagementEndpointException {
      return ask(serverName, server -> server.getMBeanInfo(new ObjectName(objectName)).getDescription());
   }

   public String[] getAttribute(String objectName, String attribute, String serverName) throws ManagementEndpointException {
      return ask(serverName, server -> strings(server.getAttribute(new ObjectName(objectName), attribute)));
   }

   public String[] invoke(String objectName, String operationName, String serverName, String[] params) throws ManagementEndpointException {
      return ask(serverName, server -> {
         ObjectName name = new ObjectName(objectName);
         for (MBeanOperationInfo operation : server.getMBeanInfo(name).getOperations()) {
            if (operation.getName().equals(operationName) && operation.getSignature().length == params.length) {
               String[] types = new String[params.length];
               Object[] args = new Object[params.length];
               for (int i = 0; i < params.length; i++) {
                  types[i] = operation.getSignature()[i].getType();
                  args[i] = convert(params[i], types[i]);
               }
               Object result = server.invoke(name, operationName, args, types);
               return "void".equals(operation.getReturnType()) ? new String[0] : strings(result);
            }
         }
         throw new OperationsException("No operation " + operationName + " with " + params.length + " parameters on " + objectName);
      });
   }
}
