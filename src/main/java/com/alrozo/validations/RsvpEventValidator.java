/*
 * Reads RSVP settings from a request into a map and checks them, appending messages to a
 * caller-supplied Vector. fillData stores several request parameters under different keys, for
 * example rsvpLimit as rsvpCount and attendeePhone as phone. validateData then checks the RSVP
 * type, the count and the attendee field options, and it relies on validateNumeric for integer
 * checks.
 */
package com.alrozo.validations;

import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.StatusObj;
import com.genutil.general.ErrorStatusObj;
import com.genutil.general.GenericValidator;
import com.genutil.general.GetPropertyValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class RsvpEventValidator{
/**
 * Accepted values for each attendee field option; the match is exact and case-sensitive.
 */
String optionals[]={"Required","Optional"};

	public static String verifyStr(String str)
	{
		if(str==null)
		{
			str="";
		}
		return str.trim();
	}
	
	public Map fillData(HttpServletRequest request)
        {
                Map hm=new HashMap();

		hm.put("rsvpType",request.getParameter("rsvpType"));
		hm.put("rsvpCount",request.getParameter("rsvpLimit"));
		hm.put("attendeeCount",request.getParameter("attendeeCount"));
		hm.put("phone",request.getParameter("attendeePhone"));
		hm.put("organization",request.getParameter("attendeeOrganization"));
		hm.put("address",request.getParameter("attendeeAddress"));
		hm.put("comment",request.getParameter("attendeeComments"));
		EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"RsvpEventValidator.java","null","HashMap is "+hm,null);
                return hm;
         }
	 
	
	public void validateData(Map request,Vector errors)
	{
		// An empty or literal "null" type goes through the integer check so that its message
		// reports the failure. A null type is neither of those and is not "0" or "1", so it gets
		// "RsvpType is Invalid".
		if("".equals(request.get("rsvpType")) || "null".equals(request.get("rsvpType")))
		{
			errors = validateNumeric((String)request.get("rsvpType"),GetPropertyValue.getValue("label.event.rsvptype", "Rsvp Type ", null),errors);
		}
		else if(!("0".equals(request.get("rsvpType"))) && !("1".equals(request.get("rsvpType"))))
		{
			errors.add("RsvpType is Invalid");
		}
		
		// The RSVP count must be an integer only when the type is "1".
		if("1".equals(request.get("rsvpType")))
		{
			errors = validateNumeric((String)request.get("rsvpCount"),GetPropertyValue.getValue("label.event.rsvpCount", "Rsvp Count ", null),errors);
		}
		
		 // An absent option is accepted; a present one must be exactly "Required" or "Optional".
		 if(request.get("attendeeCount")!=null && !Arrays.asList(optionals).contains(request.get("attendeeCount")))
                {

                   errors.add(GetPropertyValue.getValue("errors.event.attendee.count.option.notsupported","cnr is empty",null));

                }

		if(request.get("phone")!=null && !Arrays.asList(optionals).contains(request.get("phone")))
                {

                   errors.add(GetPropertyValue.getValue("errors.event.attendee.phone.option.notsupported","cnr is empty",null));

                }

                if(request.get("organization")!=null && !Arrays.asList(optionals).contains(request.get("organization")))
                {

                        errors.add(GetPropertyValue.getValue("errors.event.attendee.organization.option.notsupported","cnr is empty",null));
                }

                if(request.get("address")!=null && !Arrays.asList(optionals).contains(request.get("address")))
                {

                        errors.add(GetPropertyValue.getValue("errors.event.attendee.address.option.notsupported","cnr is empty",null));
                }

                if(request.get("comment")!=null && !Arrays.asList(optionals).contains(request.get("comment")))
                {

                        errors.add(GetPropertyValue.getValue("errors.event.attendee.comments.option.notsupported","cnr is empty",null));
                }


	}

	/**
	 * Adds the integer validator's message on failure and returns the same Vector it was given.
	 */
	public Vector validateNumeric(String fieldValue,String fieldName,Vector errors)
        {
	ErrorStatusObj errorStatusObj= new ErrorStatusObj(false,null);
	StatusObj statusObj =null; 
        statusObj =GenericValidator.isValidNumber(fieldValue,fieldName,"integer");
        if(!statusObj.getStatus())
        {
        errors.add(statusObj.getErrorMsg());
        }
        return errors;
  	}

}
