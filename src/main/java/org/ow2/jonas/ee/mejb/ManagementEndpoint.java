package org.ow2.jonas.ee.mejb;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of a management endpoint that answers questions about the JMX MBeans of the
 * servers it manages. Callers get it by narrowing an object reference, which gives them
 * _ManagementEndpoint_Stub.
 */
public interface ManagementEndpoint extends Remote {
   /**
    * Every method declares RemoteException, as RMI requires of a Remote interface; a call to a
    * server that is gone fails with it.
    */
   String[] getAttribute(String objectName, String attribute, String serverName) throws ManagementEndpointException, RemoteException;

   String[] getAttributesList(String objectName, String serverName) throws ManagementEndpointException, RemoteException;

   /**
    * This and getMBeanCount cannot throw ManagementEndpointException.
    */
   String getDefaultDomain() throws RemoteException;

   String getDescription(String objectName, String serverName) throws ManagementEndpointException, RemoteException;

   Integer getMBeanCount(String serverName) throws RemoteException;

   String[] getOperations(String objectName, String serverName) throws ManagementEndpointException, RemoteException;

   String[] getServers() throws ManagementEndpointException, RemoteException;

   /**
    * params are strings, one per parameter of the operation.
    */
   String[] invoke(String objectName, String operationName, String serverName, String[] params) throws ManagementEndpointException, RemoteException;

   boolean isRegistered(String objectName, String serverName) throws ManagementEndpointException, RemoteException;

   String[] queryNames(String objectName, String query, String serverName) throws ManagementEndpointException, RemoteException;
}
