/*
 * Client-side RMI-IIOP stub for the ManagementEndpoint remote interface. Each method either
 * marshals its arguments into a CORBA request to a remote object or, when the target is served in
 * this same ORB, calls the servant directly. Every remote path opens a request by operation name,
 * writes the arguments in declaration order, invokes, reads the reply and releases the reply
 * stream in finally. Application errors come back as an ApplicationException whose stream starts
 * with a repository id, and CORBA system exceptions are mapped to RemoteException. The local path
 * copies mutable arguments, results and exceptions through the ORB so that caller and servant
 * never share objects, as with a real remote call.
 */
package org.ow2.jonas.ee.mejb;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _ManagementEndpoint_Stub extends Stub implements ManagementEndpoint {
   /**
    * Repository id handed out by _ids(); the ORB uses it to tell which remote interface type this
    * stub speaks for.
    */
   private static final String[] _type_ids = {"RMI:org.ow2.jonas.ee.mejb.ManagementEndpoint:0000000000000000"};

   /**
    * Returns the shared static array itself, not a copy of it.
    */
   public String[] _ids() {
      return _type_ids;
   }

   // lets an array be written as a value type
   private Serializable castArray(Object obj) {
      // The cast succeeds for every array, since all Java arrays implement Serializable, which
      // write_value requires.
      return (Serializable)obj;
   }

   /**
    * Sends three strings in order. The server reads them in that same order, so reordering the
    * writes breaks the call.
    */
   public String[] getAttribute(String arg1, String arg2, String arg3) throws ManagementEndpointException, RemoteException {
      // Util.isLocal is true only when the target object lives in this ORB, and that enables the
      // direct servant call in the else branch.
      if (!Util.isLocal(this)) {
         try {
            // Stays null if the request fails before any reply stream exists; finally then
            // releases whatever stream was obtained.
            InputStream in = null;

            String[] result;
            try {
               // Passing true asks for a reply. A one-way request would leave no result to read.
               OutputStream _out = (OutputStream)this._request("getAttribute", true);
               _out.write_value(arg1, String.class);
               _out.write_value(arg2, String.class);
               _out.write_value(arg3, String.class);
               in = (InputStream)this._invoke(_out);
               result = (String[])in.read_value(String[].class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               // The exception body begins with its repository id, which must be read before the
               // exception value that follows it.
               String _id = in.read_string();
               // Only the IDL id of ManagementEndpointException is recognised. Any other id is
               // reported as UnexpectedException carrying that id.
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               // A RemarshalException asks for the request to be sent again, so the whole method
               // runs anew and its result is returned. The finally block still releases this
               // attempt's reply.
               result = this.getAttribute(arg1, arg2, arg3);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            // Turns CORBA system failures, such as communication errors, into RemoteException
            // subclasses for the caller.
            throw Util.mapSystemException(sysEx);
         }
      } else {
         // Asks the ORB for the local servant. A null answer means it cannot be used for this
         // operation, so the method starts over and checks isLocal again.
         ServantObject _so = this._servant_preinvoke("getAttribute", ManagementEndpoint.class);
         if (_so == null) {
            return this.getAttribute(arg1, arg2, arg3);
         } else {
            try {
               // The returned array is copied through the ORB, so the caller cannot change the
               // servant's own array, just as if it had crossed the wire.
               String[] result = (String[])Util.copyObject(((ManagementEndpoint)_so.servant).getAttribute(arg1, arg2, arg3), this._orb());
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               // The exception is copied for the same reason as results, so the caller never holds
               // the servant's exception object.
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               // Anything other than the declared exception is wrapped by Util.wrapException into
               // a RemoteException-based error.
               throw Util.wrapException(ex);
            } finally {
               // Each successful _servant_preinvoke must be paired with this call, whether the
               // servant returned or threw.
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Follows the same remote and local flow as getAttribute, but with two string arguments.
    */
   public String[] getAttributesList(String arg1, String arg2) throws ManagementEndpointException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            String[] result;
            try {
               OutputStream _out = (OutputStream)this._request("getAttributesList", true);
               _out.write_value(arg1, String.class);
               _out.write_value(arg2, String.class);
               in = (InputStream)this._invoke(_out);
               // The array comes back as a value type, so a null array from the server arrives
               // here as null.
               result = (String[])in.read_value(String[].class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               result = this.getAttributesList(arg1, arg2);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         // The operation name passed here must match the one used on the remote path, since the
         // ORB checks the servant by it.
         ServantObject _so = this._servant_preinvoke("getAttributesList", ManagementEndpoint.class);
         if (_so == null) {
            return this.getAttributesList(arg1, arg2);
         } else {
            try {
               String[] result = (String[])Util.copyObject(((ManagementEndpoint)_so.servant).getAttributesList(arg1, arg2), this._orb());
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * No ManagementEndpointException is declared here, so any application exception in the reply is
    * reported as UnexpectedException.
    */
   public String getDefaultDomain() throws RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            String result;
            try {
               // The request is named _get_defaultDomain, the IDL attribute-read name that a Java
               // getter with no arguments maps to, and the server dispatches on that name.
               OutputStream _out = (OutputStream)this._request("_get_defaultDomain", true);
               in = (InputStream)this._invoke(_out);
               result = (String)in.read_value(String.class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               // The id is read only to go into the UnexpectedException message; no exception
               // value is unmarshalled.
               throw new UnexpectedException(_id);
            } catch (RemarshalException remarshalEx) {
               result = this.getDefaultDomain();
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("_get_defaultDomain", ManagementEndpoint.class);
         if (_so == null) {
            return this.getDefaultDomain();
         } else {
            try {
               // The String result is returned without copying, because a String cannot be changed
               // by either side.
               String result = ((ManagementEndpoint)_so.servant).getDefaultDomain();
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               // Only wrapping applies here, since the interface method declares no application
               // exception to pass through unchanged.
               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Two strings go in and one string comes out. Errors are handled as in getAttribute.
    */
   public String getDescription(String arg1, String arg2) throws ManagementEndpointException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            String result;
            try {
               OutputStream _out = (OutputStream)this._request("getDescription", true);
               _out.write_value(arg1, String.class);
               _out.write_value(arg2, String.class);
               in = (InputStream)this._invoke(_out);
               result = (String)in.read_value(String.class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               result = this.getDescription(arg1, arg2);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("getDescription", ManagementEndpoint.class);
         if (_so == null) {
            return this.getDescription(arg1, arg2);
         } else {
            try {
               // A plain String result needs no ORB copy on the local path.
               String result = ((ManagementEndpoint)_so.servant).getDescription(arg1, arg2);
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Like getDefaultDomain, this declares no application exception, so every ApplicationException
    * becomes UnexpectedException.
    */
   public Integer getMBeanCount(String arg1) throws RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            Integer result;
            try {
               OutputStream _out = (OutputStream)this._request("getMBeanCount", true);
               _out.write_value(arg1, String.class);
               in = (InputStream)this._invoke(_out);
               // The count is read as a boxed Integer value rather than a primitive int, so a null
               // value can come back.
               result = (Integer)in.read_value(Integer.class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               throw new UnexpectedException(_id);
            } catch (RemarshalException remarshalEx) {
               result = this.getMBeanCount(arg1);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("getMBeanCount", ManagementEndpoint.class);
         if (_so == null) {
            return this.getMBeanCount(arg1);
         } else {
            try {
               // The boxed result still goes through copyObject, as every non-String object result
               // on the local paths does.
               Integer result = (Integer)Util.copyObject(((ManagementEndpoint)_so.servant).getMBeanCount(arg1), this._orb());
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Uses the same two-string request and string-array reply as getAttributesList, under its own
    * operation name.
    */
   public String[] getOperations(String arg1, String arg2) throws ManagementEndpointException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            String[] result;
            try {
               OutputStream _out = (OutputStream)this._request("getOperations", true);
               _out.write_value(arg1, String.class);
               _out.write_value(arg2, String.class);
               in = (InputStream)this._invoke(_out);
               // The reply array is read with the same value-type call as the other
               // array-returning methods.
               result = (String[])in.read_value(String[].class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               result = this.getOperations(arg1, arg2);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("getOperations", ManagementEndpoint.class);
         if (_so == null) {
            return this.getOperations(arg1, arg2);
         } else {
            try {
               String[] result = (String[])Util.copyObject(((ManagementEndpoint)_so.servant).getOperations(arg1, arg2), this._orb());
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Takes no arguments, so the request carries only the operation name before it is invoked.
    */
   public String[] getServers() throws ManagementEndpointException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            String[] result;
            try {
               OutputStream _out = (OutputStream)this._request("getServers", true);
               in = (InputStream)this._invoke(_out);
               // A reply read here can still fail with a SystemException, which the outer catch
               // maps.
               result = (String[])in.read_value(String[].class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               result = this.getServers();
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("getServers", ManagementEndpoint.class);
         if (_so == null) {
            return this.getServers();
         } else {
            try {
               String[] result = (String[])Util.copyObject(((ManagementEndpoint)_so.servant).getServers(), this._orb());
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Sends three strings and an array in that order. Only the array needs castArray, because
    * write_value takes a Serializable.
    */
   public String[] invoke(String arg1, String arg2, String arg3, String[] arg4) throws ManagementEndpointException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            String[] result;
            try {
               OutputStream _out = (OutputStream)this._request("invoke", true);
               _out.write_value(arg1, String.class);
               _out.write_value(arg2, String.class);
               _out.write_value(arg3, String.class);
               // The declared type String[].class tells the stream how to encode the array value.
               _out.write_value(this.castArray(arg4), String[].class);
               in = (InputStream)this._invoke(_out);
               result = (String[])in.read_value(String[].class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               result = this.invoke(arg1, arg2, arg3, arg4);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("invoke", ManagementEndpoint.class);
         if (_so == null) {
            return this.invoke(arg1, arg2, arg3, arg4);
         } else {
            try {
               // All four arguments are copied before the servant sees them, because the servant
               // could otherwise change the caller's arg4 array. The remaining methods skip this
               // step since they pass only strings.
               Object[] _arguments = new Object[]{arg1, arg2, arg3, arg4};
               Object[] _copies = Util.copyObjects(_arguments, this._orb());
               // The parameters are replaced by their copies, so the servant call below receives
               // only copied objects.
               arg1 = (String)_copies[0];
               arg2 = (String)_copies[1];
               arg3 = (String)_copies[2];
               arg4 = (String[])_copies[3];
               // The result is copied as well, so neither side keeps a reference into the other's
               // arrays.
               String[] result = (String[])Util.copyObject(((ManagementEndpoint)_so.servant).invoke(arg1, arg2, arg3, arg4), this._orb());
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Returns a primitive boolean, which changes how the reply is read but not the exception
    * handling.
    */
   public boolean isRegistered(String arg1, String arg2) throws ManagementEndpointException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            boolean result;
            try {
               OutputStream _out = (OutputStream)this._request("isRegistered", true);
               _out.write_value(arg1, String.class);
               _out.write_value(arg2, String.class);
               in = (InputStream)this._invoke(_out);
               // A boolean is read directly with read_boolean, because primitives are not encoded
               // as value types.
               result = in.read_boolean();
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               result = this.isRegistered(arg1, arg2);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("isRegistered", ManagementEndpoint.class);
         if (_so == null) {
            return this.isRegistered(arg1, arg2);
         } else {
            try {
               // A primitive result is returned as is, with nothing to copy.
               boolean result = ((ManagementEndpoint)_so.servant).isRegistered(arg1, arg2);
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }

   /**
    * Sends three strings in order and reads back a string array. Failures are handled as in
    * getAttribute.
    */
   public String[] queryNames(String arg1, String arg2, String arg3) throws ManagementEndpointException, RemoteException {
      if (!Util.isLocal(this)) {
         try {
            InputStream in = null;

            String[] result;
            try {
               OutputStream _out = (OutputStream)this._request("queryNames", true);
               _out.write_value(arg1, String.class);
               _out.write_value(arg2, String.class);
               _out.write_value(arg3, String.class);
               in = (InputStream)this._invoke(_out);
               // As with the other array replies, the result is read as a value of type String[].
               result = (String[])in.read_value(String[].class);
            } catch (ApplicationException appEx) {
               in = (InputStream)appEx.getInputStream();
               String _id = in.read_string();
               if (!_id.equals("IDL:org/ow2/jonas/ee/mejb/ManagementEndpointEx:1.0")) {
                  throw new UnexpectedException(_id);
               }

               throw (ManagementEndpointException)in.read_value(ManagementEndpointException.class);
            } catch (RemarshalException remarshalEx) {
               result = this.queryNames(arg1, arg2, arg3);
               return result;
            } finally {
               this._releaseReply(in);
            }

            return result;
         } catch (SystemException sysEx) {
            throw Util.mapSystemException(sysEx);
         }
      } else {
         ServantObject _so = this._servant_preinvoke("queryNames", ManagementEndpoint.class);
         if (_so == null) {
            return this.queryNames(arg1, arg2, arg3);
         } else {
            try {
               // The copied array is what the caller receives; the servant keeps its own.
               String[] result = (String[])Util.copyObject(((ManagementEndpoint)_so.servant).queryNames(arg1, arg2, arg3), this._orb());
               return result;
            } catch (Throwable thrown) {
               Throwable _ex = thrown;
               Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
               if (ex instanceof ManagementEndpointException) {
                  throw (ManagementEndpointException)ex;
               }

               // The last shared step: any non-declared failure from the local servant is wrapped
               // in the same way as in every other method.
               throw Util.wrapException(ex);
            } finally {
               this._servant_postinvoke(_so);
            }

         }
      }
   }
}
