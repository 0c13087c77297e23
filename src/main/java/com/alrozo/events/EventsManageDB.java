/*
 * Builds batches of parameterized SQL statements for creating and configuring events and hands
 * each batch to DbUtil.executeUpdateQueries in one call. publishEventToDB gets new event and
 * config ids, fills the EventInfo with them, and builds parameter arrays. It passes those arrays
 * to insertEvtinfo, which writes the eventinfo row, the event_config row and four config rows.
 * Tags are inserted in a second batch only when that first batch reports success. updateConfigToDB
 * and updateRsvpEvent add config entries, attendee profile options and tickets for an event whose
 * eventinfo row must already exist, because they look up its config_id by subquery.
 */
package com.alrozo.events;

import com.eventbee.event.DateTime;
import com.eventbee.event.EventDB;
import com.eventbee.event.EventInfo;
import com.eventbee.general.DBQueryObj;
import com.eventbee.general.DbUtil;
import com.eventbee.general.GenUtil;
import com.eventbee.general.StatusObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class EventsManageDB{
	
	/**
	 * Lists 35 columns but has 33 placeholders: created_by and created_at are filled in the SQL
	 * itself, between the 27th and 28th placeholder, so the parameter array must skip them and
	 * continue with role.
	 */
	static final String EVENTINFO_INSERT="insert into eventinfo"+
						"(eventid, mgr_id, category, eventname, description,longitude,latitude,  venue,address1,address2,city, state,country, "+
						"start_date, end_date, starttime, endtime, email, phone,comments,event_type, evt_level,"+
						"config_id, price_id,unitid,code,status,created_by,created_at,role,listebee,listtype,type,tags,descriptiontype)"+
						" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"+
						"'EventsManageDb.insertEvtinfo',now(),?,?,?,?,?,?)";
	static final String INSERT_EVENT_CONFIG="insert into EVENT_CONFIG (eventid,rsvp_type,rsvp_limit) values (?,?,?) ";

	static final String ConfigQuery="insert into config(config_id, name, value) values (?,?,?)";
	static final String InsertEventClub="insert into event_group(eventid,groupid) values (?,?)";

	static final String INSERT_TAGS="insert into event_tags(eventid,tags) values(?,?)";
	/**
	 * Both statements resolve config_id through the eventinfo row for the given eventid, so they
	 * only reach the right config rows after that event has been inserted.
	 */
	static final String CONFIG_DELETE=" delete from config  where config_id= (select config_id from eventinfo where eventid=?)  and name=?" ;
	static final String CONFIG_INSERT=" insert into config(config_id, name, value) values ((select config_id from eventinfo where eventid=?),?,?)";
	static final String ATTENDEE_PROFILE_OPTIONS_DELETE="delete from attendee_profile_options where eventid=?";
	static final String ATTENDEE_PROFILE_OPTIONS_INSERT="insert into attendee_profile_options(eventid,profileoption,required) values(?,?,?)";
	/**
	 * price_id comes from the seq_priceid sequence and sold_qty starts at 0, leaving 13
	 * placeholders in the order ticket_name through evt_id, then min_qty, max_qty, starttime,
	 * endtime.
	 */
	static final String TICKET_INSERT=" insert into price (ticket_name,description,ticket_price, max_ticket,start_date,end_date,"+
						"ticket_category,ticket_type, evt_id,price_id,sold_qty,min_qty,max_qty,starttime,endtime) values (?,?,?,?,?,?,?,?,?,nextval('seq_priceid'),0,?,?,?,?)";
	/**
	 * Issues only inserts with no prior delete, so calling it again for the same event adds
	 * another set of config, profile option and ticket rows rather than replacing them.
	 */
	public static void updateConfigToDB(String eventid,Map req,Vector ticket){
		List preparedQueries=new ArrayList();
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.poweredbyEB","yes"}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.power.ebee",(String)req.get("community")}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.ticket.paymentType.ccard","true"}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.ticket.transactionfee.payee",(String) req.get("payee")}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.ticket.paymentType.others",(String) req.get("others")}));
		// The others flag itself is always written above; its description row is added only when
		// the flag is exactly the string "true".
		if("true".equals(req.get("others")))
			preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.ticket.paymentType.others.description",(String) req.get("desc")}));
 
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.admission.bulk",(String) req.get("bookingtype")}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.ticketpage.refundpolicy.statement",(String) req.get("refundpolicy")}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.cnr",(String) req.get("cnr")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Phone",(String) req.get("attendeePhone")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Organization",(String) req.get("attendeeOrganization")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Address",(String) req.get("attendeeAddress")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Comment",(String) req.get("attendeeComments")}));
		

		// Each ticket map must hold DateTime objects under start_time and end_time; a missing one
		// throws a NullPointerException while the list is being built, before any statement in
		// this batch has run.
		if(ticket!=null){
			System.out.println("ticket=========="+ticket);
			for(int i=0;i<ticket.size();i++){
				HashMap ticketList=(HashMap)ticket.get(i);
				DateTime sDate=(DateTime)ticketList.get("start_time");
				DateTime eDate=(DateTime)ticketList.get("end_time");
				// The map's tck_type value goes into the ticket_category column, while the
				// ticket_type column is always set to "Public".
				preparedQueries.add(new DBQueryObj(TICKET_INSERT,
				new String[]{(String)ticketList.get("tck_name"),(String)ticketList.get("tck_desc"),(String)ticketList.get("tck_price"),
					(String)ticketList.get("tck_qty"),sDate.getDateForDB(""),eDate.getDateForDB(""),
					(String)ticketList.get("tck_type"),"Public",eventid,(String)ticketList.get("tck_min"),
					(String)ticketList.get("tck_max"),sDate.getTimeForDB(""),eDate.getTimeForDB("")}));
			}
		}
		DBQueryObj[] preparedQueriesArray=(DBQueryObj[])preparedQueries.toArray(new DBQueryObj[preparedQueries.size()]);
		// The StatusObj returned by the batch is discarded, so callers get no signal when these
		// writes fail.
		DbUtil.executeUpdateQueries(preparedQueriesArray);
	}
	/**
	 * Unlike updateConfigToDB, the two RSVP config keys are replaced by a delete followed by an
	 * insert, while attendee profile options are only inserted and add new rows on each call.
	 */
	public static void updateRsvpEvent(String eventid,Map req){
		List preparedQueries=new ArrayList();
		// The delete must stay ahead of its insert in the list, because the batch runs in list
		// order and swapping them would remove the value just written.
		preparedQueries.add(new DBQueryObj(CONFIG_DELETE,new String[]{eventid,"event.rsvp.enabled"}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.rsvp.enabled",(String)req.get("rsvpType")}));

		preparedQueries.add(new DBQueryObj(CONFIG_DELETE,new String[]{eventid,"event.rsvp.limit"}));
		preparedQueries.add(new DBQueryObj(CONFIG_INSERT,new String[]{eventid,"event.rsvp.limit",(String) req.get("rsvpCount")}));

		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Phone",(String) req.get("phone")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Organization",(String) req.get("organization")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Address",(String) req.get("address")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Comment",(String) req.get("comment")}));
		preparedQueries.add(new DBQueryObj(ATTENDEE_PROFILE_OPTIONS_INSERT,new String[]{eventid,"Attendee Count",(String) req.get("attendeeCount")}));
	
		DBQueryObj[] preparedQueriesArray=(DBQueryObj[])preparedQueries.toArray(new DBQueryObj[preparedQueries.size()]);
		DbUtil.executeUpdateQueries(preparedQueriesArray);
	}
	/**
	 * Each array must match its statement's placeholders: 33 values for eventinfo, 3 for
	 * event_config, and config_id, name, value for each config row. The eventinfo insert goes
	 * first, ahead of the rows tied to its ids.
	 */
	public static 	StatusObj insertEvtinfo( String[] eventInfoVars, String[] evConfigVars,String[] showinSearch,String[] urlmap
,String[] timezone,String[] mapshow){
		ArrayList insertList=new ArrayList();
		 insertList.add(new DBQueryObj( EVENTINFO_INSERT, eventInfoVars ));
		 insertList.add(new DBQueryObj( INSERT_EVENT_CONFIG, evConfigVars ));
		 insertList.add(new DBQueryObj( ConfigQuery, showinSearch ));
		 insertList.add(new DBQueryObj( ConfigQuery, urlmap ));
		 insertList.add(new DBQueryObj( ConfigQuery, timezone ));
		 insertList.add(new DBQueryObj( ConfigQuery, mapshow ));		 
		
	
		DBQueryObj[] updateQueries= (DBQueryObj[])insertList.toArray(new DBQueryObj[insertList.size()]);
		return DbUtil.executeUpdateQueries(updateQueries);
	}
	public static void publishEventToDB(EventInfo eventInfo){
		HashMap hm=new HashMap();
		EventDB eventDB=new EventDB();
		// getEvtSeqID fills the map with new eventid and configid values; they are stored on
		// eventInfo first because every parameter array below reads them back through the getters.
		hm=eventDB.getEvtSeqID(hm);
		eventInfo.setEventID(GenUtil.getHMvalue(hm, "eventid"));
		eventInfo.setEventConfigID(GenUtil.getHMvalue(hm, "configid"));
		// Order must follow EVENTINFO_INSERT exactly; the fixed "0" fills price_id, and dates and
		// times are formatted with YYYY-MM-DD and HH:MIN.
		String[] eventInfoVars = {eventInfo.getEventID(),eventInfo.getUserID(),eventInfo.getCategory(),
							eventInfo.getEventName(),
							eventInfo.getDescription(),eventInfo.getLongitude(),eventInfo.getLatitude(),eventInfo.getVenue(),eventInfo.getAddress1(),
							eventInfo.getAddress2(),eventInfo.getCity(),eventInfo.getState(),eventInfo.getCountry(),
							eventInfo.getStartDate().getDateForDB("YYYY-MM-DD"),eventInfo.getEndDate().getDateForDB("YYYY-MM-DD"),
							eventInfo.getStartDate().getTimeForDB("HH:MIN"),eventInfo.getEndDate().getTimeForDB("HH:MIN"),
							eventInfo.getContactEmail(),eventInfo.getContactPhone(),
							eventInfo.getComments(),eventInfo.getEventType(),eventInfo.getEvtLevel(),
							eventInfo.getEventConfigID(),"0",eventInfo.getUnitID(),eventInfo.getCode(),
							eventInfo.getEventStatus(),eventInfo.getRole(),eventInfo.getEventListatEbee(),eventInfo.getEventListType(),
							eventInfo.getEventInfoType(),eventInfo.getTags(),eventInfo.getDescriptionType()
								};
		
		// The third value is null, so rsvp_limit is written as null for every newly published
		// event.
		String[] evConfigVars = {eventInfo.getEventID(),eventInfo.getRsvpType(),null};
		// These rows use the new config id directly instead of the eventid subquery, since the id
		// is already known here.
		String[] showinSearch= {eventInfo.getEventConfigID(),"event.publish.showinsearch",eventInfo.getEventListatEbee()};
		String[] urlmap= {eventInfo.getEventConfigID(),"event.urlmap",eventInfo.getUrlMap()};
		String[] timezone= {eventInfo.getEventConfigID(),"event.timezone",eventInfo.getTimeZone()};
		String[] mapshow= {eventInfo.getEventConfigID(),"eventpage.map.show","Yes"};
		
		
		eventInfo.getEventGroupIDs();
		StatusObj sb=insertEvtinfo( eventInfoVars, evConfigVars,showinSearch ,urlmap,timezone,mapshow);
		String[] tokens=null;
		// Tags are split only when the string is non-blank, so a value like "music,jazz" yields
		// one event_tags row per comma-separated token.
		if(eventInfo.getTags()!=null && !"".equals(eventInfo.getTags().trim())){
			tokens=GenUtil.strToArrayStr(eventInfo.getTags(),",");
		}
		// Tags are written only after the main batch succeeds, so a failed event insert leaves no
		// tag rows behind; the tag batch's own status is ignored.
		if(sb.getStatus()&& tokens!=null && tokens.length>0){
			 ArrayList insertList=new ArrayList();
			 for(int i=0;i<tokens.length;i++){
				insertList.add(new DBQueryObj( INSERT_TAGS, new String[]{eventInfo.getEventID(),tokens[i]} ));
			 }
			
			 DBQueryObj[] updateQueries= (DBQueryObj[])insertList.toArray(new DBQueryObj[insertList.size()]);
			 DbUtil.executeUpdateQueries(updateQueries);
	    }
	}
}
