/*
 * Makes one SOAP 1.1 call with ksoap2 to a fixed service endpoint and returns the reply as text.
 * getConvertedWeight names the operation by MethodName, sends codeNo as its single "Value" string
 * property, and adds a UserCredentials header holding userName and password elements. Each call
 * overwrites SOAP_ACTION, request, envelope, androidHttpTransport and returnVal, so an instance
 * holds only its latest call. On failure the exception message is returned in the same String a
 * real reply would use.
 */
package com.welvodor.vehiclespeedalarm;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class WebserviceCall {

    String namespace = "http://SMSVoucher.vendor.example/";
    private String url = "http://service.vendor.example/service.asmx";
    
	String SOAP_ACTION = "http://SMSVoucher.vendor.example/CheckCodeStatus";	

    SoapObject request = null; 
    SoapObject objMessages = null;
    
   
    String returnVal = null;
    Element[] header;
    SoapSerializationEnvelope envelope;
    HttpTransportSE androidHttpTransport;
        
    String temperror,temperror2;

    WebserviceCall() {}
    
    public String getConvertedWeight(String MethodName, String codeNo)

    {
    	 try{
 			
    	 
    	 // The action is the namespace plus the operation name, so "CheckCodeStatus" reproduces
    	 // the field's starting value.
    	 SOAP_ACTION = "http://SMSVoucher.vendor.example/" + MethodName;    	 
    	 request = new SoapObject(namespace, MethodName);
				 
         PropertyInfo PI = new PropertyInfo();	    	          
         PI.setName("Value");
         PI.setValue(codeNo);              
         PI.setType(String.class);  
         request.addProperty(PI);
         
			    
        //use this to authenticate the user
       
        try{
         //set user credentials
         Element UserCredentials = new Element().createElement(namespace, "UserCredentials");
         
                 
         //User Name
         Element UserName = new Element().createElement(namespace, "userName");
         UserName.addChild(Node.TEXT, "m0MywiIHejOnuwJ7JQl3AA==");
         UserCredentials.addChild(Node.ELEMENT, UserName); 
         //Password
         Element Password = new Element().createElement(namespace, "password");
         Password.addChild(Node.TEXT, "ioSukk2X7chxBcjCdc+naW==");
         UserCredentials.addChild(Node.ELEMENT, Password); 
                  
                 
         // Web Service name Envelope
         envelope = new SoapSerializationEnvelope(
                         SoapEnvelope.VER11);
                 // dotnet service so must provide
         envelope.dotNet=true;
         //set header
         envelope.headerOut=new Element[]{UserCredentials};        
                 
         envelope.setOutputSoapObject(request);
                 
         androidHttpTransport = new HttpTransportSE(url);                
         // With debug on, the transport keeps dumps of the request and response it sent and
         // received.
         androidHttpTransport.debug = true;
                 
            }catch(Exception e){
            	System.out.println("Soap Exception---->>>" + e.toString());
            }
                    
                try{
                	
                	// If the setup block above failed, androidHttpTransport may be null or left
                	// over from an earlier call; any exception here is caught below.
                	androidHttpTransport.call(SOAP_ACTION, envelope);                
                    SoapPrimitive sa;
                    // The cast expects a single primitive reply; a structured reply throws
                    // ClassCastException, which the catch below turns into the return value.
                    sa = (SoapPrimitive) envelope.getResponse();
            returnVal = sa.toString();  
            
                }catch(Exception e){                	
                	e.printStackTrace();
                	// Callers get the exception message, which may be null, in place of a reply.
                	returnVal = e.getMessage();                	
                	
                }
    	 }catch(Exception e){
    		 
    		 e.printStackTrace();
         	returnVal = e.getMessage();
    		 
    	 }
            return returnVal; 
    }	
  } // Webservice
