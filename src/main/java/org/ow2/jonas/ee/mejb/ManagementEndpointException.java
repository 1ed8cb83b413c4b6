package org.ow2.jonas.ee.mejb;

/**
 * The failure a ManagementEndpoint reports for a question it cannot answer. Its RMI-IIOP
 * repository id is IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0.
 */
public class ManagementEndpointException extends Exception {
   /**
    * The message is the only detail this carries to the caller.
    */
   public ManagementEndpointException(String message) {
      super(message);
   }
}
