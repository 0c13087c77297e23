/*
 * Turns a registration form request into a config map and a list of ticket maps, then checks both
 * and appends localized messages to a caller-supplied Vector. fillData copies request parameters
 * and fixed defaults into the map that validatePowered checks. fillTicketData reads numbered
 * ticket fields into one map per ticket, and validateData checks each ticket's name, price,
 * quantities and times. validateTicketPrice and cmpQuantity are helpers for validateData. Messages
 * come from GetPropertyValue by key, with a fallback text, and validateData also writes parsed
 * start_time and end_time back into each ticket map.
 */
package com.alrozo.validations;

import com.eventbee.general.EventBeeValidations;
import com.eventbee.general.EventbeeLogger;
import com.genutil.general.ErrorStatusObj;
import com.genutil.general.GenericValidator;
import com.genutil.general.GetPropertyValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class PowerOnlineRegistrationValidator{

/**
 * Payee values accepted by validatePowered; the match is exact and case-sensitive.
 */
String payee_types[]={"manager","attendee"};
/**
 * Values accepted for the attendee field options, such as phone and address; the match is exact
 * and case-sensitive.
 */
String optionals[]={"Required","Optional"};

  /**
   * Null becomes an empty string and any other value is trimmed, so "  x " gives "x" and a missing
   * parameter compares equal to "".
   */
  public static String verifyStr(String str)
  {
    if(str==null)
    {
     str="";
    }
  return str.trim();
  }

/**
 * Fixed entries such as card "true" and cnr "Register" sit beside raw request parameters, so
 * validatePowered's card and cnr checks pass for maps built here.
 */
public Map fillData(HttpServletRequest request)
{
Map hm=new HashMap();

hm.put("card","true");
hm.put("others",request.getParameter("isOtherPaymentAllowed"));
hm.put("community","No");
hm.put("eunitid","13579");
hm.put("event_mgr_email",request.getParameter("email"));


hm.put("check_email_validity","no");
hm.put("payee",request.getParameter("payee"));
hm.put("desc",request.getParameter("otherPaymentDesc"));

// Booking type is set only for the exact strings "true" and "false"; any other value leaves it
// absent, and validatePowered then reports the empty-booking-type error.
if("true".equals(request.getParameter("collectAllAttendeeProfiles")))
{
 hm.put("bookingtype","profile");
}
else if("false".equals(request.getParameter("collectAllAttendeeProfiles")))
{
 hm.put("bookingtype","bulk");
}


hm.put("cnr","Register");
hm.put("refundpolicy",request.getParameter("refundPolicy"));
hm.put("attendeePhone",request.getParameter("attendeePhone"));
hm.put("attendeeOrganization",request.getParameter("attendeeOrganization"));
hm.put("attendeeComments",request.getParameter("attendeeComments"));
hm.put("attendeeAddress",request.getParameter("attendeeAddress"));

return hm;
}

/**
 * Every check runs on its own, so one call can add several messages; config is changed when payee
 * is missing.
 */
public void validatePowered(final Map config,final Vector errors)
{
   System.out.println("config=========="+config);
   if ( "true".equals(config.get("card"))) 
    {
      if(config.get("payee")==null)
      {

         // A missing payee defaults to "manager", which then passes the supported-payee check
         // below.
         config.put("payee","manager");
      }
      if(!Arrays.asList(payee_types).contains(config.get("payee")))
      {
                        errors.add(GetPropertyValue.getValue("errors.event.processingfee.payee.notsupported","Processing fee payee",new String[]{(String)config.get("payee")}));
      }

     }


    // The description is required only when other payments are enabled, and a whitespace-only
    // description counts as empty.
    if ( "true".equals(config.get("others")) && "".equals(verifyStr((String)config.get("desc"))) )
    {
         errors.add(GetPropertyValue.getValue("errors.other.description.empty","description is empty",new String[]{ "Description"}));
    }
    if("".equals(verifyStr((String)config.get("refundpolicy"))))
    {
         errors.add(GetPropertyValue.getValue("errors.event.refundpolicy.empty","refundpolicy is empty",new String[]{ "Refundpolicy"}));
    }
        if(config.get("cnr")==null || "".equals(((String)config.get("cnr")).trim() ))
        {
                        errors.add(GetPropertyValue.getValue("errors.empty","cnr is empty",new String[] {"cnr"}));
        }

         // An absent option is accepted; a present one must be exactly "Required" or "Optional",
         // so "required" in lower case is rejected.
         if(config.get("attendeePhone")!=null && !Arrays.asList(optionals).contains(config.get("attendeePhone")))
        {

                   errors.add(GetPropertyValue.getValue("errors.event.attendee.phone.option.notsupported","cnr is empty",null));

        }

        if(config.get("attendeeOrganization")!=null && !Arrays.asList(optionals).contains(config.get("attendeeOrganization")))
        {

                        errors.add(GetPropertyValue.getValue("errors.event.attendee.organization.option.notsupported","cnr is empty",null));
        }

        if(config.get("attendeeAddress")!=null && !Arrays.asList(optionals).contains(config.get("attendeeAddress")))
        {

                        errors.add(GetPropertyValue.getValue("errors.event.attendee.address.option.notsupported","cnr is empty",null));
        }

        if(config.get("attendeeComments")!=null && !Arrays.asList(optionals).contains(config.get("attendeeComments")))
        {

                        errors.add(GetPropertyValue.getValue("errors.event.attendee.comments.option.notsupported","cnr is empty",null));
        }

        // A missing booking type and an unknown one give different messages; only "bulk" and
        // "profile" pass.
        if(config.get("bookingtype")==null )
        {
                        errors.add(GetPropertyValue.getValue("errors.event.bookingtype.empty","cnr is empty",new String[] {"Booking type"}));
        }
        else if(!("bulk".equals(config.get("bookingtype"))) && !( "profile".equals(config.get("bookingtype"))))
        {
                   errors.add(GetPropertyValue.getValue("errors.event.bookingtype.notsupported","cnr is empty",null));
        }
             
}

 /**
  * Reads tickets 1 through 14 from parameters named like "1_tckName" and stops at the first
  * missing or empty name, so the numbering must be contiguous: names at 1, 2 and 4 yield two
  * tickets. The list is returned even when the error below is added.
  */
 public Vector fillTicketData(HttpServletRequest request,Vector errors)
{

int i=1;
Vector tickets=new Vector();
Map hm=null;
boolean required=false;
String name="";

outside:for(i=1;i<15;i++)
                 {
                         hm=new HashMap();
                         name=request.getParameter(i+"_tckName");

                         if(name==null || "".equals(name))
                         {
                         break outside;
                         }

                         // The flag is set once any ticket's type is exactly "required"; with no
                         // tickets, or none of that type, the error below is added.
                         if("required".equals(request.getParameter(i+"_tckType")) )
                         {
                         required=true;
                         }
                         hm.put("tck_type",request.getParameter(i+"_tckType"));
                         hm.put("tck_name",name);

                         hm.put("tck_price",request.getParameter(i+"_tckPrice"));
                         hm.put("tck_qty",request.getParameter(i+"_tckQty"));
                         hm.put("tck_min",request.getParameter(i+"_tckMin"));
                         hm.put("tck_max",request.getParameter(i+"_tckMax"));
                         hm.put("startTime",request.getParameter(i+"_tckStartTime"));
                         hm.put("endTime",request.getParameter(i+"_tckEndTime"));
                         hm.put("tck_desc",request.getParameter(i+"_tckDesc"));
                        tickets.add(hm);
                 }
 EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"PowerOnlineRegistrationValidator.java","fllticketData()","tickets value is "+tickets,null);
	   if(required==false)
            {
               errors.add(GetPropertyValue.getValue("errors.ticket.add.required","Ticket price",null));
            }
	return tickets;
	
}

/**
 * Null tickets add nothing; each entry must be a HashMap, and messages for a ticket go into the
 * Vector returned by validateString rather than straight into errors.
 */
public void validateData(Vector errors,Vector tickets)
{

   Map hs=null;
   Vector ticketErrors=null;
   ErrorStatusObj errorStatusObj=null;
   EventValidator eventValidator=new EventValidator();
   EventBeeValidations eventBeeValidations=new EventBeeValidations();
int j=0;
 
if(tickets!=null)
{
      for(j=0;j<tickets.size();j++)
 {
          hs=(HashMap)tickets.get(j);

           ticketErrors=eventValidator.validateString( verifyStr((String)hs.get("tck_name")),GetPropertyValue.getValue("label.ticket.name","Ticket name",null ),0,0, errors);

           ticketErrors=validateTicketPrice( verifyStr((String)hs.get("tck_price")),GetPropertyValue.getValue("label.ticket.price","Ticket price",null ),0,0, ticketErrors);

           // The quantity must parse as an integer; this result is kept for the capacity
           // comparison further down.
           errorStatusObj=GenericValidator.isValidNumber( verifyStr((String)hs.get("tck_qty")),GetPropertyValue.getValue("label.ticket.quantity","Ticket quantity",null ),"integer");

           if(!errorStatusObj.getStatus())
                {
                ticketErrors.add(errorStatusObj.getErrorMsg());
                }
           
           // Minimum and maximum are checked the same way, and each failure adds its own message.
           ErrorStatusObj minQtyObj =GenericValidator.isValidNumber( verifyStr((String)hs.get("tck_min")),GetPropertyValue.getValue("label.ticket.minquantity","Ticket minimum purcahase quantity",null ),"integer");

            if(!minQtyObj.getStatus())
               {
                ticketErrors.add(minQtyObj.getErrorMsg());
               }

	   ErrorStatusObj maxQtyObj =GenericValidator.isValidNumber( verifyStr((String)hs.get("tck_max")),GetPropertyValue.getValue("label.ticket.maxquantity","Ticket maximum purcahase quantity",null ),"integer");

                if(!maxQtyObj.getStatus())
		{
                ticketErrors.add(maxQtyObj.getErrorMsg());
                }

		 // The min/max comparison runs only when both parse as integers, the capacity comparison
		 // when quantity and max do.
		 if( minQtyObj.getStatus()  && maxQtyObj.getStatus() )
		{
		 	// cmpQuantity is true when max is at least min, so min 5 with max 5 passes.
		 	if(!cmpQuantity(hs,"tck_min","tck_max","maxMinCmpERROR","Minimum quantity is greater than maximum quantity"))
			{
                                ticketErrors.add(GetPropertyValue.getValue("errors.ticket.minxqty.exceeds","Ticket maximum purcahase quantity",new String[] {GetPropertyValue.getValue("label.ticket.maxquantity","Ticket maximum purcahase quantity",null ),
                                GetPropertyValue.getValue("label.ticket.minquantity","Ticket maximum purcahase quantity",null )}));
                        }
 		}
		if(errorStatusObj.getStatus()  && maxQtyObj.getStatus() )
		{

         	      // True when quantity is at least max; e.g. max 10 with quantity 10 passes.
         	      if(!cmpQuantity(hs,"tck_max","tck_qty","maxCapacityCmpERROR","Maximum quantity is greater than capacity"))
                        {
                        ticketErrors.add(GetPropertyValue.getValue("errors.ticket.maxcapacity.exceeds","Ticket maximum purcahase quantity",new String[] {GetPropertyValue.getValue("label.ticket.maxquantity","Ticket maximum purcahase quantity",null ),
                                GetPropertyValue.getValue("label.ticket.quantity","Ticket quantity",null )}));

			}

	    	}
           // Each ticket map gains start_time and end_time as parsed by
           // EventValidator.getDateTime.
           hs.put("start_time",EventValidator.getDateTime((String)hs.get("startTime")));
	  hs.put("end_time",EventValidator.getDateTime((String)hs.get("endTime")));
	 
	     // The start time is checked against the current date, and the end time is then checked
	     // against the start time.
	     ticketErrors =  eventValidator.dateValidity(EventValidator.getDateTime((String)hs.get("startTime")), null, "", GetPropertyValue.getValue("label.ticket.starttime","Start time",null),GetPropertyValue.getValue("label.ticket.currenttime","Current Date",null),ticketErrors);
	    
	    errors = eventValidator.dateValidity(EventValidator.getDateTime((String)hs.get("endTime")), EventValidator.getDateTime((String)hs.get("startTime")),"", GetPropertyValue.getValue("label.ticket.endtime","End date",null),GetPropertyValue.getValue("label.ticket.starttime","Start time",null),ticketErrors);

         }
 }

}




/**
 * The string check runs first, and only if it passes is the value checked as a double, so a single
 * call adds at most one message; the same Vector is returned.
 */
public Vector validateTicketPrice(String fieldValue,String fieldName,int maxlength,int minlength,Vector errors)
{
ErrorStatusObj errorStatusObj= new ErrorStatusObj(false,null);

	errorStatusObj=GenericValidator.isValidStr(fieldValue,fieldName,maxlength,minlength);

	if(!errorStatusObj.getStatus())
	{
	 errors.add(errorStatusObj.getErrorMsg());
	}
	else
	{
 	 errorStatusObj=GenericValidator.isValidNumber(fieldValue,fieldName,"double");
	 if(!errorStatusObj.getStatus())
	 {
 	 errors.add(errorStatusObj.getErrorMsg());
	 }
	}
return errors;	

}


// Returns true only when the value under maxfieldName is at least the one under minfieldName.
public boolean cmpQuantity(Map m,String minfieldName,String maxfieldName,String errorField,String errorMsg)
{
	boolean inOrder=false;
	int minQty=0;
	int maxQty=0;
        try
        {
	EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"PowerOnlineRegistrationValidator.java","null","HashMap value is "+m,null);
	EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"PowerOnlineRegistrationValidator.java","null","minfieldName is "+minfieldName,null);
         EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"PowerOnlineRegistrationValidator.java","null","maxfieldName value is "+maxfieldName,null);
	// Both values are trimmed before parsing; a missing value or a non-integer throws, and the
	// catch makes the result false. For example, min "5" with max "3" gives false.
	minQty=Integer.parseInt(((String)m.get(minfieldName)).trim());
	EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"PowerOnlineRegistrationValidator.java","null","minqty value is "+minQty,null);
        maxQty=Integer.parseInt(((String)m.get(maxfieldName)).trim());
	EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"PowerOnlineRegistrationValidator.java","null","maxqty value is "+maxQty,null);
	if(maxQty>=minQty)
	{
		inOrder=true;
	}
	}
		catch(Exception e)
		{
		System.out.println();
		inOrder=false;
		}
                
       EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"PowerOnlineRegistrationValidator.java","null","inOrder "+inOrder,null);
	return inOrder;
}

}
