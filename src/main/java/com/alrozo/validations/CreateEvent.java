/*
 * Turns an event draft kept in the HTTP session into stored events for a signed-in user, then
 * applies the registration mode chosen for it and forwards to a result page. `execute` expands the
 * draft into one dated occurrence per recurrence step. For each occurrence it calls
 * `insertEvtinfo` to write the event and its config rows, replaces the tags, calls `setGeocodes`
 * to add coordinates, and writes a calendar file. It then reads the power type kept in the session
 * and, for ticketing, RSVP or an external link, rewrites the matching settings for each stored
 * event id. Session attributes keyed by event id carry all state between this action and the pages
 * before it; `EVENTIDS_HASH` lets a repeated submit replace the rows it wrote earlier instead of
 * adding more.
 */
package com.alrozo.validations;

import com.customattributes.CustomAttributes;
import com.customattributes.CustomAttributesDB;
import com.eventbee.authentication.Authenticate;
import com.eventbee.creditcard.PaymentTypes;
import com.eventbee.editevent.EditEventDB;
import com.eventbee.event.DateTime;
import com.eventbee.event.EventDB;
import com.eventbee.event.EventInfo;
import com.eventbee.event.ReccurenceEvent;
import com.eventbee.event.ticketinfo.EventTicketDB;
import com.eventbee.general.DbUtil;
import com.eventbee.general.EbeeConstantsF;
import com.eventbee.general.EventbeeConnection;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.GenUtil;
import com.eventbee.general.GetDates;
import com.eventbee.general.StatusObj;
import com.eventbee.general.VCal;
import com.eventbee.geocodes.Geocode;
import com.eventbee.geocodes.GeocodeGenerator;
import com.eventbee.listmanagement.ListDB;
import com.eventbee.listmanagement.ManList;
import com.eventbee.streamer.SignupPartner;
import com.eventbee.util.Address;
import com.eventbee.util.RequestSaver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CreateEvent extends Action{
	/**
	 * Insert for a `group_agent_settings` row. Only tagline, sale commission and group id are
	 * bound, in that order. The setting id comes from a sequence, and every other column is a
	 * fixed literal or the current time.
	 */
	public static final String INSERT_AGENT_SETTINGS="insert into group_agent_settings (settingid,saleslimit,commtype,tagline,salecommission,groupid,purpose,description,showagents,approvaltype,header,terms_conditions,created_dt,enableparticipant,enablenetworkticketing) values((nextval('group_agent_settingid')),5000,'$',?,?,?,'event',' ','No','Yes',' ',' ',now(),'No','Yes')";

/**
 * Writes the stored rows of one event occurrence. Each array is bound by position to its own
 * statement, so its length and order must match that statement's placeholders: 32 for eventinfo, 3
 * for `EVENT_CONFIG` and 3 for each config pair. Returns true only when every statement ran. The
 * first exception stops the rest, prints its message and returns false. Statements that already
 * ran are not undone by this method.
 */
boolean insertEvtinfo(String[] eventvalues,String[] rsvpvalues,String[] showinsearchvalues,String[] urlmapvalues,String[] timezonevalues,String[] mapshowvalues,String[] streamershowvalues,String[] nwlistids)
{	Connection conn=null;
	PreparedStatement pstmt=null;
	try{
		conn=EventbeeConnection.getConnection();
		// `created_by` and `created_at` are filled in the SQL. The remaining 32 placeholders take
		// `eventvalues` in order, so `price_id` gets the string "0" from the caller.
		pstmt=conn.prepareStatement("insert into eventinfo(eventid, mgr_id, category, eventname, description, venue,address1,address2,city, state,region,country, start_date, end_date, starttime, endtime, email, phone,comments,event_type, evt_level,config_id, price_id,unitid,code,status,created_by,created_at,role,listebee,listtype,type,tags,descriptiontype) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'createevent.createevent',now(),?,?,?,?,?,?)");
	// JDBC parameter indexes start at 1, so array slot i-1 fills placeholder i.
	for(int i=1;i<=eventvalues.length;i++)
    pstmt.setString(i,eventvalues[i-1]);
	pstmt.executeUpdate();
	pstmt.close();
	// The caller passes a null third value, so `rsvp_limit` is bound as SQL NULL through
	// `setString`.
	pstmt=conn.prepareStatement("insert into EVENT_CONFIG (eventid,rsvp_type,rsvp_limit) values (?,?,?) ");
	for(int i=1;i<=rsvpvalues.length;i++)
    		pstmt.setString(i,rsvpvalues[i-1]);
			pstmt.executeUpdate();
	pstmt.close();
	// This statement and the next four each add one name/value row under the event's config id.
	// The pairs are search visibility, URL map, time zone, map display and streamer display.
	pstmt=conn.prepareStatement("insert into config(config_id, name, value) values (?,?,?)");
	for(int i=1;i<=showinsearchvalues.length;i++)
		pstmt.setString(i,showinsearchvalues[i-1]);
	pstmt.executeUpdate();
	pstmt.close();
	pstmt=conn.prepareStatement("insert into config(config_id, name, value) values (?,?,?)");
	for(int i=1;i<=urlmapvalues.length;i++)
		pstmt.setString(i,urlmapvalues[i-1]);
	pstmt.executeUpdate();
	pstmt.close();
	pstmt=conn.prepareStatement("insert into config(config_id, name, value) values (?,?,?)");
	for(int i=1;i<=timezonevalues.length;i++)
		pstmt.setString(i,timezonevalues[i-1]);
	pstmt.executeUpdate();
	pstmt.close();
	pstmt=conn.prepareStatement("insert into config(config_id, name, value) values (?,?,?)");
	for(int i=1;i<=mapshowvalues.length;i++)
		pstmt.setString(i,mapshowvalues[i-1]);
	pstmt.executeUpdate();
	pstmt.close();
	pstmt=conn.prepareStatement("insert into config(config_id, name, value) values (?,?,?)");
	for(int i=1;i<=streamershowvalues.length;i++)
		pstmt.setString(i,streamershowvalues[i-1]);
	pstmt.executeUpdate();
	pstmt.close();


// Links the event to each network group id. An existing pair is looked up through `DbUtil` on its
// own query first, so repeated ids add no duplicate row.
pstmt=conn.prepareStatement("insert into event_group(eventid,groupid) values (?,?)");
if(nwlistids!=null && nwlistids.length>0)
{
for(int i=0;i<nwlistids.length;i++)
{
// `eventvalues[0]` is the event id, because it is the first column of the eventinfo insert.
String checkexist=DbUtil.getVal("select 'yes' from event_group where eventid=? and groupid=?",new String[]{eventvalues[0],nwlistids[i]});
if(!"yes".equals(checkexist)){
pstmt.setString(1, eventvalues[0] );
pstmt.setString(2,nwlistids[i] );
pstmt.executeUpdate();
}
}
}
pstmt.close();
pstmt=null;

// The connection is closed here on success and checked again in finally.
conn.close();
	}catch(Exception me)
		{
			System.out.println(me.getMessage());
			return false;
		}
finally{
		try{
			// Only the `close()` call is guarded by the if. The assignment that follows it on the
			// same line runs either way.
			if(pstmt!=null)
			pstmt.close(); pstmt=null;
 			if(conn!=null)
			conn.close(); conn=null;
		}catch(Exception e)
			{System.out.println("error in event list:"+e.getMessage());
			}
	}
// Reached after a normal run or after finally; the catch block has already returned false.
return true;
}

/**
 * Looks up coordinates for the event address and stores them both on the `EventInfo` object and in
 * its eventinfo row. Any failure is printed and swallowed, so event creation continues without
 * coordinates.
 */
void setGeocodes(EventInfo evtinfo)
{
GeocodeGenerator aGeocodeGenerator=null;
 try{
// The provider class name comes from configuration with a built-in default. It is created by
// reflection, so it needs a public no-argument constructor and must implement `GeocodeGenerator`.
String geogenerator=EbeeConstantsF.get("geocodes.provider.class","com.eventbee.geocodes.GeocodeAmericaREST");
aGeocodeGenerator=(GeocodeGenerator)Class.forName(geogenerator).newInstance();

// The two address lines are joined with a percent sign, e.g. "12 Main St" and "Suite 4" give "12
// Main St%Suite 4". The postal code passed just below is empty.
String addr=evtinfo.getAddress1()+"%"+evtinfo.getAddress2(); 
aGeocodeGenerator.setAddress(new  Address( addr, evtinfo.getCity(), evtinfo.getState(), "", evtinfo.getCountry()));
Geocode geocode= aGeocodeGenerator.getGeocodes();
 // Nothing is written when the provider reports failure, so any earlier coordinates stay.
 if (geocode.getStatus()) {
   evtinfo.setLongitude(geocode.getLongitude());
    evtinfo.setLatitude(geocode.getLatitude());
    // Latitude is bound first to match the column order in the SQL.
    DbUtil.executeUpdateQuery("update eventinfo set latitude=?,longitude=? where eventid=?  ", 
                  new String[]{geocode.getLatitude(), geocode.getLongitude(),evtinfo.getEventID()});
   	
    }
  } catch(Exception me) {
System.out.println(me.getMessage());
} }




	/**
	 * Struts entry point. It requires `authData` in the session and `MEMBER_EVENT_INFO_OBJECT` for
	 * the draft. `ADD_NEW_EVENT` = "Y` turns on row creation, and the power-type attributes choose
	 * the registration setup, which is applied to the event named by the GROUPID request parameter
	 * and the ids in `EVENTIDS_HASH`. Any exception is rethrown as a `ServletException`.
	 */
	public ActionForward execute(
		 ActionMapping mapping,
		 ActionForm form,
		 HttpServletRequest request,
		 HttpServletResponse response)
		 throws Exception {
        		 try{
                    HttpSession session = request.getSession(); 

					

					// Read here and used only when choosing the final success forward.
					String platform=(String)session.getAttribute("platform");
                   // When present, gives the id and config id to reuse for the first occurrence.
                   HashMap firstEvtInfo=(HashMap)session.getAttribute("FIRST_EVENT_INFO");
                    String newFirstevtId=""; 

                   // Used only as the source of the venue text.
                   HashMap memberEventHash=(HashMap)session.getAttribute("MEMBER_EVENT_HASH");
                    
                    String origin="";

                             if("/manager".equalsIgnoreCase(request.getContextPath()))
                                  origin="/manager";
                              else
                                  origin="/portal";

                              String intra="http://"+com.eventbee.general.EbeeConstantsF.get("serveraddress", "www.eventbee.com");

		   String powerType="";
                     String listpurpose = "";

			 // The listing purpose in this map picks the login forward for anonymous users and the
			 // success forward at the end.
			 HashMap networkListattrs=(HashMap)session.getAttribute("NETWORK_EVENTLIST_ATTRIBS");

			 if(networkListattrs!=null)
			 listpurpose=(String)networkListattrs.get("listingpurpose");

		  Authenticate authData = (Authenticate)session.getAttribute("authData");
		  // Anonymous requests go to a login page. Network listings use a different login forward
		  // from the default one.
		  if(authData==null){
			com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "listpurpose is------>"+request.getParameter("LISTATHOME"),"", null);

			if("NETWORK_EVENT_LISTING".equals(listpurpose))
	 		return mapping.findForward("checklogin");
			else
			return mapping.findForward("evtbeelogin");
			}
		  // Holds one map per occurrence stored by an earlier submit, each with eventid and
		  // configid. Null on the first submit.
		  List evtIds_hash=(List)session.getAttribute("EVENTIDS_HASH");
                     com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "EVENTIDS_HASH: "+evtIds_hash,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);

		  String role=null;
		  String unitid=null;
                 String userId=null;
                 String code=null;
                 String[] tagsarry=null;
                 // numeric id of the first created event, used as prefix of the commission session key
                 int firstevtId=0;
                 String authToken="";
            	 Vector<String> ePwdIds=new Vector<String>();
			 Vector<String> sets=new Vector<String>();
                    // Always true here, because the null case returned above.
                    if(authData!=null){
                    userId	= authData.getUserID();
                    role	= authData.getRoleName();
                    unitid  = authData.getUnitID();
            	    	authToken=authData.getLoginName();
		    }
		  String perfOption="";
		  String recMsg="";
                   EventInfo evtinfo= new EventInfo();
		    // The session copy replaces the new instance. If it is missing, evtinfo is null and
		    // the request ends at the fail forward.
		    evtinfo=(EventInfo)session.getAttribute("MEMBER_EVENT_INFO_OBJECT"); 
					 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "MEMBER_EVENT_INFO_OBJECT: "+evtinfo,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
		
			if( evtinfo!=null){
			   String tags =evtinfo.getTags();
				com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "tags: "+tags,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
				String countryChk=evtinfo.getCountry();
				com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "country: "+countryChk,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
					String listtype=evtinfo.getEventInfoType();
					com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "listtype: "+listtype,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);

					evtinfo.setRole(role); 
                                       // New occurrence rows are stored with status INACTIVE.
                                       evtinfo.setEventStatus("INACTIVE");
                                       String adminpage="false";
					 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "session.getAttribute(ADD_NEW_EVENT): "+session.getAttribute("ADD_NEW_EVENT"),"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);

                                    // Rows are created only when this flag is "Y". Otherwise the
                                    // code skips to the power-type handling with no new events.
                                    if("Y".equals(session.getAttribute("ADD_NEW_EVENT"))){	
					 HashMap evtid_hash=new HashMap();
					 session.setAttribute("EVENTIDS_HASH", evtIds_hash);

					 EventDB evtdb= new EventDB();
					// Tags are split on commas once, so every occurrence receives the same tag
					// list.
					if(tags!=null && !"".equals(tags.trim()))
                        tagsarry=com.eventbee.general.GenUtil.strToArrayStr(tags,",");
			
                        ReccurenceEvent reccur_obj=evtinfo. getReccurenceEvent();
					
				
			 // `java.util.Date` takes a year offset from 1900 and a zero-based month. So a year
			 // field Y becomes Y-1900 and month 3 becomes index 2, with the hour in 24-hour form.
			 java.util.Date startDate0 = new java.util.Date(Integer.parseInt(evtinfo.getStartDate().getYear())-1900,
                            Integer.parseInt(evtinfo.getStartDate().getMonth())-1,
                            Integer.parseInt(evtinfo.getStartDate().getDay()), 
							Integer.parseInt(evtinfo.getStartDate().getHour()),
							Integer.parseInt(evtinfo.getStartDate().getMinute()));
            


                         java.util.Date endDate0 = new java.util.Date(Integer.parseInt(evtinfo.getEndDate().getYear())-1900,
                                                            Integer.parseInt(evtinfo.getEndDate().getMonth())-1,
                                                            Integer.parseInt(evtinfo.getEndDate().getDay()), 
															Integer.parseInt(evtinfo.getEndDate().getHour()),
															Integer.parseInt(evtinfo.getEndDate().getMinute()));
            com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "ValidateEvent.java", "In session  ","recurrcount is --->>>>>>>>>"+ reccur_obj.getReccurcount(), null);
                 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "ValidateEvent.java", "In session  ","recurrfornoof is --->>>>>>>>>"+ reccur_obj.getFor_no_of(), null);
					
						// Start and end dates are expanded with the same recurrence settings. The
						// loop below walks `st_dates` and reads `end_dates` at the same index, so
						// both lists must be the same length.
						Vector st_dates=GetDates.getStartDates(startDate0, Integer.parseInt(reccur_obj.getReccurcount()),
                              reccur_obj.getOption(),Integer.parseInt(reccur_obj.getFor_no_of()), reccur_obj.getNo_of_weeks());
                     Vector end_dates=GetDates.getStartDates(endDate0, Integer.parseInt(reccur_obj.getReccurcount()),
                              reccur_obj.getOption(),Integer.parseInt(reccur_obj.getFor_no_of()), reccur_obj.getNo_of_weeks());
					 
					 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "getStartDates: "+st_dates,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
					 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "getEndDates: "+end_dates,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
					 // Collects this submit's id maps in occurrence order. It replaces
					 // `EVENTIDS_HASH` after the loop.
					 List evtids=new ArrayList();
                                      // remove the events stored by an earlier submit before inserting them again
                                      if(evtIds_hash!=null)
                                      {
					// Each earlier map loses its eventinfo, `EVENT_CONFIG` and config rows. Its
					// ids are then reused by index below, so the insert check finds no row and
					// writes the occurrence afresh.
					for(int i=0;i<evtIds_hash.size();i++){
                                          HashMap evts_hash=(HashMap)evtIds_hash.get(i);
                                          if(evts_hash!=null && !evts_hash.isEmpty()){
                                              DbUtil.executeUpdateQuery("delete from eventinfo where eventid=? ",new String[]{GenUtil.getHMvalue(evts_hash,"eventid")});
                                              DbUtil.executeUpdateQuery("delete from EVENT_CONFIG where eventid=? ",new String[]{GenUtil.getHMvalue(evts_hash,"eventid")});
                                              DbUtil.executeUpdateQuery("delete from config where config_id=? ",new String[]{GenUtil.getHMvalue(evts_hash,"configid")});
                                          }
                                          
					}
                                      }
				 for(int n_conf=0;n_conf<st_dates.size();n_conf++)
                {
		java.util.Date startDate=(java.util.Date)st_dates.elementAt(n_conf);
               java.util.Date endDate=(java.util.Date)end_dates.elementAt(n_conf);
				 String eventHourFormat="";
                  String shr="00";
                 String smin="00";
                 String ehr="00";
                 String emin="00";
                 String eymd; 
				 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "evtinfo.getReccurenceEvent().getOption(): "+evtinfo.getReccurenceEvent().getOption(),"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
				   // A non-recurring event takes its end date and all times from the form fields.
				   // A recurring one takes them from the generated Date for this index.
				   if("No".equalsIgnoreCase(evtinfo.getReccurenceEvent().getOption())){
					 eymd=evtinfo.getEndDate().getDateForDB("YYYY-MM-DD");
                        ehr=evtinfo.getEndDate().getHour()+"";
                        emin=evtinfo.getEndDate().getMinute()+"";
                        shr=evtinfo.getStartDate().getHour()+"";
                        smin=evtinfo.getStartDate().getMinute()+"";
                     }
                     else 
                     {
					                        
					 // For recurring events the end date is the Date's default text form, not the
					 // YYYY-MM-DD text used in the other branch.
					 eymd=end_dates.elementAt(n_conf)+"";
                        shr=startDate.getHours()+"";
                        smin=startDate.getMinutes()+"";
                        ehr=endDate.getHours()+"";
                        emin=endDate.getMinutes()+"";
                     }
				   // Pads one-digit parts to two characters, e.g. hour 9 and minute 5 give
				   // "09:05". "12" is unchanged.
				   if(shr.length()<2) shr="0"+shr;
                           if(smin.length()<2) smin="0"+smin;
                           if(ehr.length()<2) ehr="0"+ehr;
                           if(emin.length()<2) emin="0"+emin;
						   com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "shr: "+shr+", smin: "+smin+", ehr: "+ehr+", emin: "+emin,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
	
               
		
                    // Picks the ids for this occurrence. It reuses the earlier submit's map at the
                    // same index when that map is non-empty. Failing that, the first occurrence
                    // copies `FIRST_EVENT_INFO`, and any other occurrence gets fresh ids from
                    // `getEvtSeqID`. With three occurrences and two stored maps, occurrences 0 and
                    // 1 keep their old ids and occurrence 2 takes the else branch.
                    if(evtIds_hash!=null&& n_conf<evtIds_hash.size()){
                                        HashMap temp=(HashMap)evtIds_hash.get(n_conf);
                                        if(temp!=null&&!temp.isEmpty()){
                                        	evtid_hash=temp;
                                        }else if(n_conf==0 && firstEvtInfo!=null){
                                            evtid_hash.putAll(firstEvtInfo);
                                        }else {
                                            evtid_hash=evtdb.getEvtSeqID(evtid_hash); 
                                        }


                                    }else{
                                        evtid_hash=new HashMap();
                                        if(n_conf==0 && firstEvtInfo!=null){
                                            evtid_hash.putAll(firstEvtInfo);
                                        }
                                        else {
                                             evtid_hash=evtdb.getEvtSeqID(evtid_hash);
                                        }
                                    }
					// The first occurrence's id becomes the prefix for the power-type and
					// commission session keys.
					if(n_conf==0) newFirstevtId=com.eventbee.general.GenUtil.getHMvalue(evtid_hash,"eventid");
					evtids.add(evtid_hash);	
	com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "EVENTID----------"+com.eventbee.general.GenUtil.getHMvalue(evtid_hash,"eventid"),"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
            evtinfo.setEventID(com.eventbee.general.GenUtil.getHMvalue(evtid_hash,"eventid"));
            // A non-numeric id makes `parseInt` throw here, and the outer catch rethrows it as a
            // `ServletException`.
            int eid=Integer.parseInt(evtinfo.getEventID());
            evtinfo.setUserID(userId);
            evtinfo.setUnitID(unitid);
            evtinfo.setVenue(com.eventbee.general.GenUtil.getHMvalue(memberEventHash,"/venue","",true));
            evtinfo.setEventConfigID(com.eventbee.general.GenUtil.getHMvalue(evtid_hash,"configid"));
            String autoPublish="true";
            // Order must match the eventinfo column list in `insertEvtinfo`. The start date is
            // always the occurrence Date's text form, and the times are "HH:MM" strings.
            String[] eventinfovalues={evtinfo.getEventID(),evtinfo.getUserID(),evtinfo.getCategory(),evtinfo.getEventName(),evtinfo.getDescription(),
            evtinfo.getVenue(),evtinfo.getAddress1(),evtinfo.getAddress2(),evtinfo.getCity(),evtinfo.getState(),
            evtinfo.getRegion(),evtinfo.getCountry(),startDate+"",eymd,shr+":"+smin,ehr+":"+emin,evtinfo.getContactEmail(),
            evtinfo.getContactPhone(),evtinfo.getComments(),evtinfo.getEventType(),evtinfo.getEvtLevel(),
			evtinfo.getEventConfigID(),"0",evtinfo.getUnitID(),evtinfo.getCode(),evtinfo.getEventStatus(),evtinfo.getRole(),evtinfo.getEventListatEbee(),evtinfo.getEventListType(),evtinfo.getEventInfoType(),tags,evtinfo.getDescriptionType()};
	// Third slot null: no RSVP limit is stored at creation.
	String[] eventrsvpvalues={evtinfo.getEventID(),evtinfo.getRsvpType(),null};
	String[] eventshowinsearchvalues={evtinfo.getEventConfigID(),"event.publish.showinsearch",evtinfo.getEventListatEbee()};
	String[] eventurlmapvalues={evtinfo.getEventConfigID(),"event.urlmap",evtinfo.getUrlMap()};
	String[] eventtimezonevalues ={evtinfo.getEventConfigID(),"event.timezone",evtinfo.getTimeZone()};
	// Map display defaults to Yes and streamer display to No for every new event.
	String[] eventmapshowvalues={evtinfo.getEventConfigID(),"eventpage.map.show","Yes"};
	String[] eventstreamershowvalues={evtinfo.getEventConfigID(),"eventpage.streamer.show","No"};
	String[] eventgroups=evtinfo.getEventGroupIDs();
	    // An occurrence whose id already has an eventinfo row, as can happen with reused
	    // first-event ids, is not inserted again. Its tags, geocode and calendar file are still
	    // refreshed below.
	    String tempevt= DbUtil.getVal("select 'yes' from eventinfo where eventid=?",new String[]{evtinfo.getEventID()});

	if(!"yes".equals(tempevt)){
		// A failed insert stops the request at the fail forward. Occurrences written before it
		// stay stored.
		if(!insertEvtinfo(eventinfovalues,eventrsvpvalues,eventshowinsearchvalues,eventurlmapvalues,eventtimezonevalues ,eventmapshowvalues,eventstreamershowvalues,eventgroups))
			return mapping.findForward("fail");
	}
                
                // Tags are replaced, not merged: all rows for the event are deleted, then one row
                // is inserted per tag.
                com.eventbee.general.DbUtil.executeUpdateQuery("delete from event_tags where eventid=? ",new String[]{evtinfo.getEventID()});
                if(tagsarry!=null && tagsarry.length>0){
                    for(int tagsi=0;tagsi<tagsarry.length;tagsi++){
                       com.eventbee.general.DbUtil.executeUpdateQuery("insert into event_tags(eventid,tags) values(?,?)",new String[]{evtinfo.getEventID(),tagsarry[tagsi]});
                    }
                 }


			// Runs one geocode lookup per occurrence, since each has its own event id row.
			this.setGeocodes(evtinfo);
	            HashMap attr_hash=new HashMap();
	            String csv=com.eventbee.general.GenUtil.getCSVData(new String[]{evtinfo.getVenue(),evtinfo.getAddress1(),evtinfo.getAddress2(),evtinfo.getCity(),evtinfo.getState(),evtinfo.getCountry()});
            attr_hash.put("ID",evtinfo.getEventID());
            attr_hash.put("PURPOSE","event");
            attr_hash.put("DESCRIPTION",evtinfo.getDescription()); 
            attr_hash.put("NAME",evtinfo.getEventName());
            attr_hash.put("LOCATION",csv);
	    DateTime sdate=null;
            DateTime edate=null;
            // Calendar times use the form's 12-hour clock fields. A recurring occurrence swaps in
            // its own year, month and day, converted back from the Date's 1900 year offset and
            // zero-based month.
            if("No".equalsIgnoreCase(evtinfo.getReccurenceEvent().getOption())) {
            sdate= new DateTime(evtinfo.getStartDate().getYear(),evtinfo.getStartDate().getMonth(),evtinfo.getStartDate().getDay(),evtinfo.getStartDate().getHour12(),evtinfo.getStartDate().getMinute(),evtinfo.getStartDate().getAmpm());
            edate= new DateTime(evtinfo.getEndDate().getYear(),evtinfo.getEndDate().getMonth(),evtinfo.getEndDate().getDay(),evtinfo.getEndDate().getHour12(),evtinfo.getEndDate().getMinute(),evtinfo.getEndDate().getAmpm());
            }else {
            sdate= new DateTime((startDate.getYear()+1900)+"",(startDate.getMonth()+1)+"",startDate.getDate()+"",evtinfo.getStartDate().getHour12(),evtinfo.getStartDate().getMinute(),evtinfo.getStartDate().getAmpm());
            edate= new DateTime((endDate.getYear()+1900)+"",(endDate.getMonth()+1)+"",endDate.getDate()+"",evtinfo.getEndDate().getHour12(),evtinfo.getEndDate().getMinute(),evtinfo.getEndDate().getAmpm());
            }                                     

                // Both times are rendered for the calendar file in the event's configured time
                // zone.
                attr_hash.put("STARTTIME",sdate.getDateTimeForVCal(DateTime.getTimeZoneVal(evtinfo.getTimeZone())));
                attr_hash.put("ENDTIME",edate.getDateTimeForVCal(DateTime.getTimeZoneVal(evtinfo.getTimeZone())));      
            VCal.createFile(attr_hash);
		}
		// These ids let a later resubmit delete and reuse the same rows. `EVENTS_END_TIME`
		// supplies each occurrence's end date to the ticket setup, matched by position.
		session.setAttribute("EVENTIDS_HASH",evtids);
		com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "EVENTIDS_HASH----------"+evtids,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
		com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "EVENTS_END_TIME----------"+end_dates,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
	    session.setAttribute("EVENTS_END_TIME",end_dates);
		 firstevtId=Integer.parseInt(newFirstevtId);
		 }
		 else
		 {
		   // With no events created, `newFirstevtId` stays empty, so the power type is read from
		   // the key "_POWER_TYPE" and the commission key starts with 0.
		   recMsg="notadded";
		 }
		  perfOption="addevent";
		// The power type chosen earlier is stored under the first event id. Null means no
		// registration setup is applied.
		powerType=(String)session.getAttribute(newFirstevtId+"_POWER_TYPE");
		com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", newFirstevtId+"_POWER_TYPE----------"+powerType,"sessionid: "+session.getId()+", time: "+new java.util.Date().toString(), null);
		// When a power type is set, the GROUPID parameter must name an event whose manager is the
		// current user. Otherwise nothing more is written and the fail forward is returned.
		if(powerType!=null && !"yes".equals(DbUtil.getVal("select 'yes' from eventinfo where eventid=? and mgr_id=?",new String[]{request.getParameter("GROUPID"),userId})))
			return mapping.findForward("fail");
	
      // Ticketing setup. Session state kept under the GROUPID key is applied to every event id in
      // `EVENTIDS_HASH`.
      if("registration".equals(powerType))
	{	
		 String submitbutton=request.getParameter("submit");
       String eventID=request.getParameter("GROUPID");
	 // Ticket definitions are a Vector of maps, one per ticket. The group info lists ticket
	 // groups, each holding indexes into that ticket order.
	 Vector ticketevents_hash=(Vector)session.getAttribute(eventID+"_TICKET_EVENT_HASH");
	 Vector groupinfo=(Vector)session.getAttribute(eventID+"_GROUP_EVENT_HASH");
	 String currencyformat=(String)session.getAttribute("currencyformat");
	 // A missing currency falls back to USD. The currency row is replaced only for the GROUPID
	 // event, not for each occurrence.
	 if(currencyformat==null)currencyformat="USD";
	 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "ticket vector-----------"+ticketevents_hash,"", null);

	  com.eventbee.general.DbUtil.executeUpdateQuery("delete from event_currency where eventid=? ",new String[]{eventID});
	com.eventbee.general.DbUtil.executeUpdateQuery("insert into event_currency(eventid,currency_code) values(?,?)", new String[]{eventID,currencyformat});

	 // From here the vector is never null, so the ticket block further down always runs and
	 // deletes the existing price rows of each event.
	 if(ticketevents_hash==null)
		 ticketevents_hash=new Vector();
	 //vector of hashmaps

	 Vector editPwdVect=(Vector)session.getAttribute(eventID+"_AJAX_EDITPWD");
	 String sid=(String)session.getAttribute("AJAX_SETID_"+eventID);
	 // The power settings map is read without a null check further down. If it is missing, the
	 // request ends in the outer catch.
	 HashMap powerHash=(HashMap)session.getAttribute(eventID+"_TICKET_POWERED_HASH");
	com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", eventID+"_TICKET_POWERED_HASH"+powerHash,"", null);
	List evtIDsHash = (List)session.getAttribute("EVENTIDS_HASH");
	com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "EVENTIDS_HASH"+evtIDsHash,"", null);
	 // With no stored ids, only the GROUPID event is configured.
	 if(evtIDsHash==null || evtIDsHash.isEmpty()){
	 evtIDsHash = new ArrayList();
	 HashMap hash=new HashMap();
	 hash.put("eventid",eventID);
	evtIDsHash.add(hash);
	 }
	 com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "EVENTIDS_HASH"+evtIDsHash,"", null);
	 String ticketcountsql="select count(*) from price where evt_id=?";
	 DbUtil.getVal(ticketcountsql, new String[]{eventID});
	  
	 if(evtIDsHash!=null && evtIDsHash.size()>0)
	 for(int evtIDs=0;evtIDs<evtIDsHash.size();evtIDs++){
	 HashMap evtIDsHashMap = (HashMap)evtIDsHash.get(evtIDs);
	 String currentEventId = (String)evtIDsHashMap.get("eventid");
	com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "eventid--------"+currentEventId,"", null);
		
		
		EditEventDB editDb=new EditEventDB();
		// Gives the name, commission, end-date fields, code and config id for this event.
		HashMap eventInfoHash=editDb.getEventInfo(currentEventId);
		String refundpolicy=DbUtil.getVal("select value from config where name='event.ticketpage.refundpolicy.statement' and  config_id=(select config_id from eventinfo where eventid=?)",new String[]{currentEventId});
		boolean cnr=true;
		if((refundpolicy==null) ||("".equals(refundpolicy.trim()))){
		cnr=false;
		}



        	// When network ticketing is enabled and the event has no `group_agent_settings` row,
        	// starts `SignupPartner` in listing mode with the event's name, commission and id.
        	if( powerHash!=null && "enable".equals(powerHash.get("networkticketing")) ){
					EventbeeLogger.log( "com.eventbee.main", EventbeeLogger.DEBUG,  "CreateEvent.java", "eventid is====>"+currentEventId,"",null);
					String isgroupagent=DbUtil.getVal("select 'yes' from group_agent_settings where groupid=?",new String[]{currentEventId});
					EventbeeLogger.log( "com.eventbee.main", EventbeeLogger.DEBUG,  "CreateEvent.java", "isgroupagent------>"+isgroupagent,"",null);
					if(!"yes".equals(isgroupagent))
                        {
					HashMap sphash=new HashMap();
					sphash.put("/eventName",eventInfoHash.get("/eventName"));
					sphash.put("commission",eventInfoHash.get("commission"));
					sphash.put("eventid",currentEventId);
					SignupPartner spt=new SignupPartner(sphash);
					spt.setProcessType("listing") ;
					spt.start();
					}
				}

				// each step only runs when the previous config update succeeded
				int payStatus=editDb.updateConfig(currentEventId,"event.poweredbyEB","yes");
				// `payStatus` must be positive for each next step. A zero result skips this
				// event's remaining payment config, ticket rows, ticket groups and admission
				// settings.
				if((payStatus>0)){
					payStatus=editDb.updateConfig(currentEventId, "event.power.ebee", (String)powerHash.get("community") ); 
					if((payStatus>0)){
						payStatus=editDb.updateConfig(currentEventId, "event.ticket.paymentType.ccard", (String)powerHash.get("card"));
						if((payStatus>0)){
							
						if("true".equals(powerHash.get("card"))){
							// The fee payee is written only when card payment is "true". Otherwise
							// `payStatus` keeps the card update's result.
							payStatus=editDb.updateConfig(currentEventId,"event.ticket.transactionfee.payee",(String)powerHash.get("payee"));
						}
						if(payStatus>0){
							payStatus=editDb.updateConfig(currentEventId, "event.ticket.paymentType.others", (String)powerHash.get("others"));
							if(payStatus>0){
							// Each enabled payment method adds a row, and `payStatus` ends as the
							// result of the last insert that ran. A zero from that insert skips
							// the admission settings below.
							if("Enabled".equals(powerHash.get("paypal_merchant_status"))){
							String pay_types[]={currentEventId,"Event","paypal","Enabled",(String)powerHash.get("paypal_merchant_accmail")};
						         payStatus=PaymentTypes.InsertPaymentData(pay_types);
						}
							if("Enabled".equals(powerHash.get("google_merchant_status"))){
							// The array is longer here because this method stores both a merchant
							// id and a key.
							String pay_types[]={currentEventId,"Event","google","Enabled",(String)powerHash.get("google_merchant_id"),(String)powerHash.get("google_merchant_key")};
						         payStatus=PaymentTypes.InsertPaymentData(pay_types);
						}
						if("Enabled".equals(powerHash.get("other_payment_status"))){
							String pay_types[]={currentEventId,"Event","other","Enabled",(String)powerHash.get("other_payment_desc")};
						         payStatus=PaymentTypes.InsertPaymentData(pay_types);
						}
						if("Enabled".equals(powerHash.get("eventbee_payment_status"))){
							String pay_types[]={currentEventId,"Event","eventbee","Enabled",(String)powerHash.get("eventbee_payment_by")};
						         payStatus=PaymentTypes.InsertPaymentData(pay_types);
						}
						
						}
					}
							
							List myTickets=new ArrayList();
					if(ticketevents_hash!=null){
						 	// Existing price rows are removed so the session tickets replace them
						 	// instead of adding to them.
						 	DbUtil.executeUpdateQuery("delete from price where evt_id=?",new String[]{currentEventId});	
							 Vector myProEvent=(Vector)session.getAttribute("EVENTS_END_TIME");
							 Date endDate=null;
							 // `EVENTS_END_TIME` is read at this event's index, which assumes it
							 // lines up with the id list. Without it, the end date is rebuilt from
							 // the stored event fields.
							 if(myProEvent!=null && myProEvent.size()>0){
							 endDate=(Date)myProEvent.get(evtIDs);
							 }else{
							 endDate=new Date(Integer.parseInt((String)eventInfoHash.get("/endYear"))-1900,Integer.parseInt((String)eventInfoHash.get("/endMonth"))-1,Integer.parseInt((String)eventInfoHash.get("/endDay")),Integer.parseInt((String)eventInfoHash.get("/endHour")),Integer.parseInt((String)eventInfoHash.get("/endMinute")));
							 }
							 HashMap comm_pair_hash=null;
							 // With network ticketing the commission map must exist under
							 // firstevtId+"COMM_PRICE_VALUE", because it is read below without a
							 // null check. Otherwise an empty map gives null commissions.
							 if("enable".equals(powerHash.get("networkticketing")) )
							 {
								comm_pair_hash=(HashMap)session.getAttribute(firstevtId+"COMM_PRICE_VALUE");
								EventbeeLogger.log( "com.eventbee.main", EventbeeLogger.DEBUG,  "CreateEvent.java", "Tickets CommissionsMAp"+ comm_pair_hash,"",null);
							 }
							 else
							 comm_pair_hash=new HashMap();

							String dfltval="";		 
							
							for(int itemCount=0;itemCount<ticketevents_hash.size();itemCount++)
                            				{
								String priceid=null;
                                			HashMap evtdtlsHash=(HashMap)ticketevents_hash.elementAt(itemCount);
								if(evtdtlsHash!=null){
                                				// For every event except GROUPID, the ticket's end
                                				// fields and event id are overwritten in the shared
                                				// session map. Hour and day are padded to two
                                				// digits, e.g. 7 gives "07"; the month is not
                                				// padded.
                                				if(!currentEventId.equals(request.getParameter("GROUPID")))
                			                                {
									evtdtlsHash.put("/endHour24",(endDate.getHours()<10?"0"+endDate.getHours():endDate.getHours()+""));
									evtdtlsHash.put("endYear",(endDate.getYear()+1900)+"");
									evtdtlsHash.put("endMonth",(endDate.getMonth()+1)+"");
									evtdtlsHash.put("endDay",(endDate.getDate()<10?"0"+endDate.getDate():endDate.getDate()+""));
									evtdtlsHash.put("eventid",currentEventId);    
			                                                 }					
						
									// A ticket's commission is found by its position, e.g. the
									// third ticket reads "priceval2".
									evtdtlsHash.put("commission",comm_pair_hash.get("priceval"+itemCount));
									EventTicketDB evtTkt=new EventTicketDB();
									evtTkt.addTicket(evtdtlsHash);
									// The newest price id for the event is taken as the ticket
									// just added. `myTickets` keeps the ticket order, with null
									// for null entries, so group indexes still match.
									priceid=DbUtil.getVal("select price_id from price where evt_id=? order by price_id desc limit 1",new String[]{currentEventId});
								
								}
								myTickets.add(priceid);
								
							}		

							// Custom attributes are saved for each event. The local vector stays
							// set after the session attribute is cleared, so later events in the
							// loop also receive them.
							if(editPwdVect!=null){		
							 StatusObj st_obj=CustomAttributesDB.setCustomAttributes((CustomAttributes[])editPwdVect.toArray(new CustomAttributes[0]),currentEventId,"EVENT",sid);
							com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "CustomAttributesDB.setCustomAttributes()","status of setCustomAttributes is----->"+st_obj.getStatus(), null);
							}
							session.setAttribute(eventID+"_AJAX_EDITPWD",null);
							// Removes the set-id attribute keyed by the current event, while the
							// set id was read under the GROUPID key.
							session.removeAttribute("AJAX_SETID_"+currentEventId);
							}

				
                   
					// Ticket groups are rebuilt. Group memberships are deleted before the groups
					// they reference, and each group then gets a new sequence id with its list
					// position as its position.
					if(groupinfo!=null)		
						 			
					{
						DbUtil.executeUpdateQuery("delete from group_tickets where ticket_groupid in(select ticket_groupid from event_ticket_groups where eventid=?)",new String[]{currentEventId});
						DbUtil.executeUpdateQuery("delete from event_ticket_groups where eventid=?",new String[]{currentEventId});
						StatusObj statusObj=null;
						
						for(int gc=0;gc<groupinfo.size();gc++)
						{
						
						HashMap temp=(HashMap)groupinfo.elementAt(gc);
						
						
						String groupname=(String)temp.get("groupname");
						String desc=(String)temp.get("description");
						String ttype=(String)temp.get("grouptype");
						List groupticketindex=(List)temp.get("index");
						
						String ticketgroupid = DbUtil.getVal("select nextval('Ticket_Groupid_Seq') as ticket_groupid",new String[]{});
						
						DbUtil.executeUpdateQuery("insert into event_ticket_groups(eventid,ticket_groupid,groupname,position,description,tickettype) values (?,?,?,?,?,?)",new String[]{currentEventId,ticketgroupid,groupname,gc+"",desc,ttype});
					
						if(groupticketindex!=null && groupticketindex.size()>0){
						Iterator itr=groupticketindex.iterator();
						int getting_currentpos=1;
						while(itr.hasNext()){
						String str=(String)itr.next();
						
						// Group indexes are strings naming positions in `myTickets`. Null price
						// ids are skipped without using a position number, e.g. indexes 0, 1 and 2
						// with ticket 1 null store tickets 0 and 2 at positions 1 and 2.
						String cnticket=(String)myTickets.get(Integer.parseInt(str));
						if(cnticket!=null)
						{
						DbUtil.executeUpdateQuery("insert into group_tickets(ticket_groupid,price_id,position) values (?,?,?)",new String[]{ticketgroupid,cnticket,getting_currentpos+""});
						getting_currentpos++;
						}
						}
						}
						}
					}
					}	
					}
				}
							
				        // Admission type, refund policy, refund flag and fee label are written in
				        // a chain. A mailing list is created only when all succeeded and the event
				        // has no `event.maillist.id` yet.
				        if(payStatus>0){
					int admStatus=editDb.updateConfig(currentEventId,"event.admission.bulk",(String)powerHash.get("bookingtype"));
					if(admStatus>0){
					 	int erStatus=editDb.updateConfig(currentEventId,"event.ticketpage.refundpolicy.statement",(String)powerHash.get("refundpolicy"));
                                                 if(erStatus>0){
                                                 erStatus=editDb.updateConfig(currentEventId,"event.cnr",(String)powerHash.get("cnr"));
                                                 }
                                                 if(erStatus>0){
					 	  erStatus=editDb.updateConfig(currentEventId,"event.feelabel",(String)powerHash.get("feelabel"));
                                                }
                                                
						  if(erStatus>0){
                                                      String listId=editDb.getConfig(currentEventId,"event.maillist.id");
                                                      if(listId==null || "".equals(listId.trim())){

					
					String event_code=(String)eventInfoHash.get("/code");
					// An empty event code is replaced by the event name, an underscore and the
					// start month, day and year separated by spaces.
					if(event_code==null||"".equals(event_code.trim()))
					{
					
					event_code=eventInfoHash.get("/eventName")+"_"+eventInfoHash.get("/startMonth")+" "+eventInfoHash.get("/startDay")+" "+eventInfoHash.get("/startYear");
					}
										
					
					// Always true here, as the anonymous case returned early.
					if(authData!=null){
					 
					HashMap cp_hash=new HashMap();
                                      cp_hash.put("mgrid",authData.getUserID());
                                      cp_hash.put("unitid",authData.getUnitID());
                                      cp_hash.put("configid",eventInfoHash.get("/configID"));
                                      cp_hash.put("evtcode",event_code.trim());
                                      cp_hash.put("evtid",currentEventId);
                                      com.eventbee.event.EventDB evtDB= new com.eventbee.event.EventDB();
                                      evtDB.InsertMemberList(cp_hash);			
					cp_hash=null;

					}

                                                      }

            		}

	 			}
                                }

	}

	}else if("rsvp".equals(powerType)){

	// RSVP setup for the GROUPID event. `RequestSaver` is built with the same session key that the
	// settings map is then read from.
	RequestSaver reqSavr=new RequestSaver(request,response,request.getSession(),request.getParameter("GROUPID")+"_RSVP_EVENT","session",true);
 HashMap rsvpHash=(HashMap)session.getAttribute(request.getParameter("GROUPID")+"_RSVP_EVENT");
        
        if(rsvpHash!=null){
           com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "rsvphm is------------->:"+rsvpHash,"", null);
	 Vector editPwdVect=(Vector)session.getAttribute(request.getParameter("GROUPID")+"_AJAX_EDITPWD");
                String sid=(String)session.getAttribute("AJAX_SETID_"+request.getParameter("GROUPID"));

         // The RSVP config rows are deleted before being inserted again, so repeated submits keep
         // one pair. Both inserts copy the event's config id, and they add nothing if the event
         // does not exist.
         com.eventbee.general.DbUtil.executeUpdateQuery("delete from config where config_id=(select config_id from eventinfo where eventid=?) and name in ('event.rsvp.enabled','event.rsvp.limit')",new String[]{request.getParameter("GROUPID")});
        com.eventbee.general.DbUtil.executeUpdateQuery("insert into config(config_id,name,value) select config_id,'event.rsvp.enabled',? from eventinfo where eventid=?",new String[]{"yes",request.getParameter("GROUPID")});
        com.eventbee.general.DbUtil.executeUpdateQuery("insert into config(config_id,name,value) select config_id,'event.rsvp.limit',? from eventinfo where eventid=?",new String[]{(String)rsvpHash.get("rsvp_limit"),request.getParameter("GROUPID")});
	// The `EVENT_CONFIG` row is likewise replaced with the submitted RSVP type and limit.
	com.eventbee.general.DbUtil.executeUpdateQuery("delete from EVENT_CONFIG where eventid=?", new String[]{request.getParameter("GROUPID")});
	com.eventbee.general.DbUtil.executeUpdateQuery("insert into EVENT_CONFIG (eventid,rsvp_type,rsvp_limit) values (?,?,?)", new String[]{request.getParameter("GROUPID"),(String)rsvpHash.get("rsvp_type"),(String)rsvpHash.get("rsvp_limit")});
                        if(editPwdVect!=null){
                        StatusObj st_obj=CustomAttributesDB.setCustomAttributes((CustomAttributes[])editPwdVect.toArray(new CustomAttributes[0]),request.getParameter("GROUPID"),"EVENT",sid);
                        }
                        
                        if(authData!=null){
			ManList list = new ManList();
                                String cpInsertQuery = "insert into config(config_id, name, value) values (?,?,?)";
                                String configid=DbUtil.getVal("select config_id from config where config_id=(select config_id from eventinfo where eventid=?)",new String[]{request.getParameter("GROUPID")});
                                StatusObj statObj=null;
                                String lsttname="Attendee List-"+rsvpHash.get("/eventName");
                                String lstdesc="Auto generated mailing list for event attendees";
                                
                                list.setUnitId("13579");
                                list.setManagerId(authData.getUserID());
                                list.setListName(lsttname);
                                list.setListDesc(lstdesc);
                                statObj= ListDB.addManagerList(list);
				// The group mail list link is added only when the new list was stored and the
				// event has none yet. The config entry below is written whenever the list was
				// stored.
				if(statObj.getStatus() && !"yes".equals(DbUtil.getVal("select 'yes' from group_mail_list where groupid=?",new String[]{request.getParameter("GROUPID")}))){
				DbUtil.executeUpdateQuery("insert into group_mail_list(groupid,group_type,list_id) values (?,?,?)", new String[]{request.getParameter("GROUPID"),"EVENT",list.getListId()});
				}
                                
                                if(statObj.getStatus())
                                DbUtil.executeUpdateQuery(cpInsertQuery, new String[]{configid,"event.maillist.id",list.getListId()});


                                }
        

        }


	}else if("external".equals(powerType)){

	// External registration. The saved map's url is stored as a config value on the GROUPID event.
	RequestSaver reqSavr=new RequestSaver(request,response,request.getSession(),request.getParameter("GROUPID")+"_EXTERNAL_EVENT","session",true);
 HashMap extHash=(HashMap)session.getAttribute(request.getParameter("GROUPID")+"_EXTERNAL_EVENT");
        if(extHash!=null){
                com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "extphm is------------->:"+extHash,"", null);
           
	   String url=(String)extHash.get("url");
	   if(!url.toLowerCase().startsWith("http"))url="http://"+url;

	com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "url  is========>:"+url,"", null);


	// This insert does not delete an earlier `event.regexternal.url` row first.
	com.eventbee.general.DbUtil.executeUpdateQuery("insert into config(config_id,name,value) select config_id,'event.regexternal.url',? from eventinfo where eventid=?",new String[]{url,request.getParameter("GROUPID")});

        }


	}
   com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "<----Event Created Successfully---->","", null);

	// A network listing has its own success page, which takes priority over the platform check
	// below.
	if( networkListattrs!=null  ){
		 String networklistpurpose=(String)networkListattrs.get("listingpurpose");
		if("NETWORK_EVENT_LISTING".equals(networklistpurpose) ){
		com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "networklistpurpose------>"+networklistpurpose,"", null);
	        return mapping.findForward("networklistsuccess");
		}
        }
	// The session platform value picks between two success pages.
	if("ning".equals(platform)){
        return mapping.findForward("socialnetworkevtsuccess");
        }else{
	return mapping.findForward("success");
        }
 }
			else{
              	com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "<----Problem while creating the Event---->","", null);
			// Reached only when the session has no event draft object.
			return mapping.findForward("fail");
		}

		}catch(Exception e){
      // Any exception is logged and wrapped in a `ServletException`. Database writes made before
      // it are not undone here.
      com.eventbee.general.EventbeeLogger.log( "com.eventbee.main", com.eventbee.general.EventbeeLogger.DEBUG,  "CreateEvent.java", "<----Exception in CreateEvent.java---->","", null);
		throw new ServletException(e);

		}

	}
}
