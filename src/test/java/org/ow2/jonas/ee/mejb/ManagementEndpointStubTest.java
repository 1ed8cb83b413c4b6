package org.ow2.jonas.ee.mejb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.rmi.RemoteException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.LogManager;

import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import javax.management.ObjectName;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.ow2.jonas.ee.mejb.standin.ManagementEndpointStandIn;

/** The stub as callers use it: narrowed from an IOR, against the stand-in served by an ORB of this JVM. */
class ManagementEndpointStubTest {
   static final String RUNTIME = "java.lang:type=Runtime";
   static final String LOGGING = "java.util.logging:type=Logging";
   static final String MISSING = "test:type=Missing";
   /**
    * The expected values are read straight from this server in the same JVM, so both sides see the
    * same MBeans.
    */
   static final MBeanServer PLATFORM = ManagementFactory.getPlatformMBeanServer();

   static ORB serverOrb;
   static ORB clientOrb;
   static String ior;
   static ManagementEndpoint remote;
   static String server;

   /**
    * The server listens on localhost, and local optimization lets a reference narrowed on this
    * same ORB be local, which coLocatedStubGivesTheSameAnswers checks with Util.isLocal.
    */
   static ORB startServer() {
      Properties props = new Properties();
      props.setProperty("com.sun.corba.ee.ORBServerHost", "localhost");
      props.setProperty("com.sun.corba.ee.ORBAllowLocalOptimization", "true");
      return ORB.init(new String[0], props);
   }

   static ManagementEndpoint narrow(ORB orb, String ior) {
      return (ManagementEndpoint)PortableRemoteObject.narrow(orb.string_to_object(ior), ManagementEndpoint.class);
   }

   @BeforeAll
   static void start() throws Exception {
      serverOrb = startServer();
      // Every reference in these tests, remote or co-located, is narrowed from this one IOR
      // string.
      ior = ManagementEndpointStandIn.export(serverOrb, new ManagementEndpointStandIn());
      // an ORB destroyed in this JVM leaves its port listening, so a request to it would wait forever
      Properties props = new Properties();
      props.setProperty("com.sun.corba.ee.transport.ORBWaitForResponseTimeout", "5000");
      // A separate ORB on the client side is what makes the shared reference remote. A 5000 ms
      // response timeout is well inside the 30 s limit in
      // callAfterTheServerIsGoneIsARemoteException.
      clientOrb = ORB.init(new String[0], props);
      remote = narrow(clientOrb, ior);
      // The platform server's MBeanServerId is the serverName passed to every call; getServers
      // must list it.
      server = (String)PLATFORM.getAttribute(MBeanServerDelegate.DELEGATE_NAME, "MBeanServerId");
   }

   @AfterAll
   static void stop() {
      clientOrb.destroy();
      serverOrb.destroy();
   }

   @Test
   void narrowGivesTheStaticStubOverIiop() throws Exception {
      assertEquals(_ManagementEndpoint_Stub.class, remote.getClass());
      // isLocal false shows that calls on this reference travel over IIOP rather than going
      // straight to the servant.
      assertFalse(Util.isLocal((_ManagementEndpoint_Stub)remote));
   }

   @Test
   void getServers() throws Exception {
      assertTrue(Arrays.asList(remote.getServers()).contains(server));
   }

   @Test
   void getDefaultDomain() throws Exception {
      assertEquals(PLATFORM.getDefaultDomain(), remote.getDefaultDomain());
   }

   @Test
   void getMBeanCount() throws Exception {
      assertEquals(PLATFORM.getMBeanCount(), remote.getMBeanCount(server));
   }

   @Test
   void queryNames() throws Exception {
      // The remote names are expected in sorted order, and an empty query is expected to filter
      // nothing. The reference list is therefore built with a null query and sorted, because the
      // Set from queryNames has no defined order.
      String[] all = PLATFORM.queryNames(new ObjectName("java.lang:*"), null).stream().map(ObjectName::toString).sorted().toArray(String[]::new);
      assertArrayEquals(all, remote.queryNames("java.lang:*", "", server));
   }

   @Test
   void isRegistered() throws Exception {
      assertTrue(remote.isRegistered(RUNTIME, server));
   }

   @Test
   void getAttributesList() throws Exception {
      assertTrue(Arrays.asList(remote.getAttributesList(RUNTIME, server)).contains("VmName"));
   }

   @Test
   void getOperations() throws Exception {
      assertTrue(Arrays.asList(remote.getOperations(LOGGING, server)).contains("getLoggerLevel"));
   }

   @Test
   void getDescription() throws Exception {
      assertEquals(PLATFORM.getMBeanInfo(new ObjectName(RUNTIME)).getDescription(), remote.getDescription(RUNTIME, server));
   }

   @Test
   void getAttribute() throws Exception {
      // VmName is expected as a one-element array holding the java.vm.name system property.
      assertArrayEquals(new String[] {System.getProperty("java.vm.name")}, remote.getAttribute(RUNTIME, "VmName", server));
   }

   @Test
   void invoke() throws Exception {
      // The empty name selects the root logger, whose level name is the expected answer for the
      // same call made remotely.
      String rootLevel = LogManager.getLogManager().getLogger("").getLevel().getName();
      assertArrayEquals(new String[] {rootLevel}, remote.invoke(LOGGING, "getLoggerLevel", server, new String[] {""}));
   }

   /**
    * Collects the result of every method, with each array wrapped in a List. Two such lists
    * compare equal element by element, whereas arrays would compare by identity in equals.
    */
   static List<Object> answers(ManagementEndpoint endpoint) throws Exception {
      return List.of(List.of(endpoint.getServers()), endpoint.getDefaultDomain(), endpoint.getMBeanCount(server),
            List.of(endpoint.queryNames("java.lang:*", "", server)), endpoint.isRegistered(RUNTIME, server),
            List.of(endpoint.getAttributesList(RUNTIME, server)), List.of(endpoint.getOperations(LOGGING, server)),
            endpoint.getDescription(RUNTIME, server), List.of(endpoint.getAttribute(RUNTIME, "VmName", server)),
            List.of(endpoint.invoke(LOGGING, "getLoggerLevel", server, new String[] {""})));
   }

   @Test
   void coLocatedStubGivesTheSameAnswers() throws Exception {
      // Narrowing the same IOR on the ORB that exported it gives the co-located stub, checked as
      // local below.
      ManagementEndpoint local = narrow(serverOrb, ior);
      assertEquals(_ManagementEndpoint_Stub.class, local.getClass());
      assertTrue(Util.isLocal((_ManagementEndpoint_Stub)local));
      assertEquals(answers(remote), answers(local));
   }

   @Test
   void failuresReachTheCallerAsThemselvesOnBothPaths() {
      for (ManagementEndpoint endpoint : List.of(remote, narrow(serverOrb, ior))) {
         // The exception must reach the caller with its own class, and its message must be exactly
         // the missing name.
         ManagementEndpointException ex = assertThrows(ManagementEndpointException.class, () -> endpoint.getDescription(MISSING, server));
         assertEquals(MISSING, ex.getMessage());
         // A null params array must surface as NullPointerException on both paths: the unchecked
         // exception is not wrapped on its way back.
         assertThrows(NullPointerException.class, () -> endpoint.invoke(LOGGING, "getLoggerLevel", server, null));
      }
   }

   @Test
   void callAfterTheServerIsGoneIsARemoteException() throws Exception {
      ORB gone = startServer();
      ManagementEndpoint endpoint = narrow(clientOrb, ManagementEndpointStandIn.export(gone, new ManagementEndpointStandIn()));
      // A working call before shutdown shows that the later failure comes from the server being
      // gone.
      assertEquals(PLATFORM.getDefaultDomain(), endpoint.getDefaultDomain());
      // shutdown(true) waits for request processing to finish before destroy.
      gone.shutdown(true);
      gone.destroy();
      // The preemptive timeout aborts a call that hangs, failing the test after 30 s instead of
      // blocking the run.
      assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertThrows(RemoteException.class, endpoint::getDefaultDomain));
   }
}
