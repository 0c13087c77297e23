/*
 * Clones an event in the database under a new event id and config id. It first checks that the
 * source event exists and that its mgr_id matches the given user, then copies rows table by table,
 * and finally writes a vCal file for the copy. copyEvent runs every step in a fixed order and
 * returns the code of the first step that fails, or SUCCESS_CODE. Ticket group and price ids are
 * renumbered through clone_map: the copies first keep the old ids, clone_map pairs each old id
 * with a sequence value, the pairs are loaded into the instance maps, the copied rows are updated
 * to the new ids, and the group_tickets links are rebuilt from those maps. copyEvent does no
 * rollback of its own, so rows written before a failing step stay in place.
 */
package com.alrozo.validations;

import com.eventbee.editevent.EditEventDB;
import com.eventbee.event.DateTime;
import com.eventbee.event.EventDB;
import com.eventbee.general.DBManager;
import com.eventbee.general.DbUtil;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.GenUtil;
import com.eventbee.general.StatusObj;
import com.eventbee.general.VCal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CloneEvent {
	/**
	 * copyEvent returns the code of the first step that fails. EXCEPTION_ERROR_CODE covers an
	 * exception thrown outside the step helpers, because each helper catches its own exceptions
	 * and returns false.
	 */
	public static int NO_OLD_EVENT_ERROR_CODE = -1;					// No Old event exist error code.
	public static int NO_USER_ERROR_CODE = -2;						// No User exist error code.
	public static int EXCEPTION_ERROR_CODE = -3;					// an unexpected exception while cloning.
	public static int CLONE_EVENT_INFO_ERROR_CODE = -4;				// cloning event info error code.
	public static int CLONE_CONFIG_ERROR_CODE = -5;					// cloning config info error code.
	public static int CLONE_EVENT_TICKETS_GROUPS_ERROR_CODE = -6;	// cloning event ticket group info error code.
	public static int CLONE_PRICE_ERROR_CODE = -7;					// cloning price info error code.
	public static int CLONE_GROUP_TICKETS_ERROR_CODE = -8;			// cloning group tickets info error code. 
	public static int CLONE_CUSTOM_ATTRIB_MASTER_ERROR_CODE = -9;
	public static int CLONE_CUSTOM_ATTRIB_OPTIONS_ERROR_CODE = -10;
	public static int CLONE_CUSTOM_ATTRIB_ERROR_CODE = -11;
	public static int CLONE_TICKETS_GROUPID = -12;                  // cloning clone_map with tickets group info error code.
	public static int UPDATE_TICKETS_GROUPID = -13;                 // updating tickets group with clone_map info error code.
	public static int CLONE_PRICEID = -14;							// cloning clone_map with price info error code.
	public static int UPDATE_PRICEID = -15;							// updating priceid with clone_map info error code.
	public static int CLONE_GTPRID = -16;							// cloning group_tickets with clone_map info.
	public static int CLONE_EVENT_CURRENCY_ERROR_CODE = -17;		// cloning event_currency info error code.
	public static int CLONE_PAYMENT_TYPES_ERROR_CODE = -18;			// cloning payment_types info error code.
	public static int NEW_TGROUPHMAP_ERROR_CODE = -19;		
	public static int NEW_PRICEHMAP_ERROR_CODE = -20;
	public static int CLONE_CONFIGURE_LOOKNFEEL_ERROR_CODE = -21;	// cloning configure_looknfeel info error code.
	public static int CLONE_EMAIL_TEMPLATES_ERROR_CODE = -22;		// cloning email_templates info error code.
	public static int CLONE_EVENT_TAGS_ERROR_CODE = -23;
	public static int CLONE_USER_CUSTOM_ROLLER_THEMES_ERROR_CODE = -24;
	public static int CLONE_USER_ROLLER_THEMES_ERROR_CODE = -25;
	public static int CLONE_MAIL_LIST_ERROR_CODE = -26;
	public static int CLONE_GROUP_MAIL_LIST_ERROR_CODE = -27;
	public static int VCAL_ERROR_CODE = -28;
	public static int UPDATE_GROUPID_ERROR_CODE = -29;
	public static int UPDATE_PRICEID_ERROR_CODE = -30;
	/**
	 * This is the only positive code, and every failure code above is negative, so a caller can
	 * tell success from failure by the sign.
	 */
	public static int SUCCESS_CODE = 1;								// cloning event success code.
	
	/**
	 * Written into clone_map.idtype and compared with idType to pick the query and the maps.
	 * UPDATE_EVENT_TICKETS_GROUPS matches the same literal text, so the two must change together.
	 */
	private static final String type_tgroup = "ticketgroupid";		// Type of Ticket group id for cloning.
	
	/**
	 * Plays the same role for price ids, and UPDATE_PRICE matches this literal in
	 * clone_map.idtype.
	 */
	private static final String type_price = "priceid";				// Type of price id for cloning.
	
	/**
	 * Passed to copyInfoByEventid as the table name, which only labels log lines; the rows
	 * themselves are copied by CLONE_EVENT_TAGS.
	 */
	private static final String type_event_tags = "event_tags";		// Table name for cloning event tags.
	
	/**
	 * Set by copyEvent before any row is copied, so it keeps the new id even when a later step
	 * fails. It keeps its earlier value when the existence or owner check fails.
	 */
	private String neweventid = "";
	
	/**
	 * Created fresh in each copyEvent call and filled by EventDB.getEvtSeqID. The code reads only
	 * its "eventid" and "configid" entries.
	 */
	private HashMap evtsqidHMap;							// This hashMap contains the sequence ids from DB.
	/**
	 * Created in copyEvent just before getNewEventIdSeq, which needs it.
	 */
	private EventDB evtdb;
	
	/**
	 * Used only as an existence check: checkForOldEvent needs at least one row, and the config_id
	 * value is never read.
	 */
	private static final String ISEXISTS_EVENT_INFO = "select config_id from eventinfo where eventid = ?";
	/**
	 * A row comes back only when the event's mgr_id equals the user id passed to copyEvent.
	 */
	private static final String AUTH_EVENT_INFO = "select config_id from eventinfo where eventid = ? and mgr_id = ?";
	/**
	 * Binds, in order: new name, new event id, new config id, status, source event id. created_at
	 * becomes now(), and every other listed column, including created_by and updated_at, is copied
	 * from the source row.
	 */
	private static final String CLONE_EVENT_INFO = "insert into eventinfo(eventname, eventid, config_id, unitid, code, mgr_id, category, description, address1, address2, city, state, country," +
													" start_date, end_date, starttime, endtime, update_desc, internalcomments, mgr_st_desc," +
													" ebee_st_desc, email, phone, event_type, comments, evt_level, price_id, status," +
													" created_by, created_at, updated_by, updated_at, listebee, role, listtype, pblview_ok, type, premiumlevel," +
													" photourl, tags, descriptiontype, attendeepagephoto, venue, latitude, longitude, region, showlogin, source, showinhomepage)" +
													" select ?,?,?, unitid, code, mgr_id, category, description, address1, address2, city, state, country," +
													" start_date, end_date, starttime, endtime, update_desc, internalcomments, mgr_st_desc," +
													" ebee_st_desc, email, phone, event_type, comments, evt_level, price_id, ?," +
													" created_by, now(), updated_by, updated_at, listebee, role, listtype, pblview_ok, type, premiumlevel," +
													" photourl, tags, descriptiontype, attendeepagephoto, venue, latitude, longitude, region, showlogin, source, showinhomepage" +
													" from eventinfo where eventid = ?";
	
	/**
	 * Binds the new config id, then the source event id. The source config id is found through
	 * eventinfo, so every name/value pair of the source config set is copied under the new id.
	 */
	private static final String CLONE_CONFIG = "insert into config(config_id, name, value) " +
												"select ?, name, value from config where config_id = (select config_id from eventinfo where eventid = ?)";
	
	/**
	 * Copies the groups with their old ticket_groupid values. UPDATE_EVENT_TICKETS_GROUPS later
	 * swaps those ids for new ones using clone_map.
	 */
	private static final String CLONE_EVENT_TICKETS_GROUPS = "insert into event_ticket_groups(eventid, ticket_groupid, groupname, position, date, description," +
															" tickettype, grouptype, showname_yn, showdesc_yn)" +
															" select ?, ticket_groupid, groupname, position, date, description," +
															" tickettype, grouptype, showname_yn, showdesc_yn" +
															" from event_ticket_groups where eventid = ?";
	
	/**
	 * Adds one clone_map row per source group, pairing its id with the next Ticket_Groupid_Seq
	 * value. Binds id type, new event id, source event id. Filtering on the source eventid keeps
	 * the copies just made, which carry the same group ids, from being mapped a second time.
	 */
	private static final String CLONE_MAP_EVENT_TICKETS_GROUPS = "insert into clone_map(oldid,newid,idtype,oldrefid,newrefid)" +
																	" select ticket_groupid, nextval('Ticket_Groupid_Seq'), ?, eventid, ? from event_ticket_groups where eventid = ?";
	
	/**
	 * Binds the new event id, the sold_qty value, then the source event id. copyPriceInfo passes
	 * "0" for sold_qty. price_id keeps its old value until UPDATE_PRICE runs.
	 */
	private static final String CLONE_PRICE = "insert into price(evt_id, price_id, ticket_name, description, ticket_price, start_date," +
											" end_date, max_ticket, ticket_category, sold_qty, min_qty, max_qty," +
											" ticket_type, starttime, endtime, status, networkcommission, process_fee, partnerlimit)" +
											" select ?, price_id, ticket_name, description, ticket_price, start_date," +
											" end_date, max_ticket, ticket_category, ?, min_qty, max_qty," +
											" ticket_type, starttime, endtime, status, networkcommission, process_fee, partnerlimit" +
											" from price where evt_id = ?";
	
	/**
	 * Pairs prices the same way, with new ids from seq_priceid. Binds id type, new event id,
	 * source event id.
	 */
	private static final String CLONE_MAP_PRICE = "insert into clone_map(oldid,newid,idtype,oldrefid,newrefid)" +
													" select price_id, nextval('seq_priceid'), ?, evt_id, ? from price where evt_id = ?";
    
    /**
     * Binds new group id, new price id, then old price id and old group id. The position comes
     * from the source link through a scalar subquery, so the copy keeps the source order.
     */
    private static final String CLONE_GROUP_TICKETS = "insert into group_tickets(ticket_groupid, price_id, position)" +
														" values(?,?,(select position from group_tickets where price_id = ? and ticket_groupid = ?))";

	/**
	 * Binds the new event id as groupid, the new attribute set id, then the source event id. Every
	 * master row of the source event gets the same new set id.
	 */
	private static final String CLONE_CUSTOM_ATTRIB_MASTER = "insert into custom_attrib_master(purpose, groupid, attrib_setid, created)" +
															" select purpose, ?, ?, now() from custom_attrib_master where groupid = ?";  

	/**
	 * Binds the new set id, then the source event id. The scalar subquery finds the source set
	 * through custom_attrib_master, so it expects a single master row for that event.
	 */
	private static final String CLONE_CUSTOM_ATTRIB_OPTIONS = "insert into custom_attrib_options(attrib_setid, attrib_id, option, option_val)" +
																" select ?, attrib_id, option, option_val from custom_attrib_options" +
																" where attrib_setid=(select attrib_setid from custom_attrib_master where groupid = ?)";
	
	/**
	 * Copies the attribute definitions of the source set under the new set id, using the same
	 * binds and subquery as the options copy.
	 */
	private static final String CLONE_CUSTOM_ATTRIB= "insert into custom_attribs(attrib_setid, attrib_id, rows, cols, textboxsize, attribname, attribtype, isrequired)" +
														" select ?, attrib_id, rows, cols, textboxsize, attribname, attribtype, isrequired" +
														" from custom_attribs where attrib_setid=(select attrib_setid from custom_attrib_master where groupid = ?)";
	
	/**
	 * Reads back the pairs that mapId wrote for the new event and one id type. mapGroupAndPriceId
	 * reads oldid and newid by column position.
	 */
	private static final String SELECT_NEW_GROUP_TICKETID = "select oldid, newid from clone_map where newrefid = ? and idtype = ?";
	
	/**
	 * Lists the price ids linked to one group. The group id is the only bind.
	 */
	private static final String GET_OLD_PRICEID = "select price_id from group_tickets where ticket_groupid = ?";  
	
	/**
	 * Binds the new event id, then the source event id, and copies each currency code of the
	 * source event.
	 */
	private static final String CLONE_EVENT_CURRENCY = "insert into event_currency (eventid, currency_code)" +
														" select ?, currency_code from event_currency where eventid = ?";
	
	/**
	 * Binds the new event id as refid, then the source event id. userid and the payment settings
	 * are copied unchanged.
	 */
	private static final String CLONE_PAYMENT_TYPES = "insert into payment_types (userid, refid, purpose, paytype, status, attrib_1, attrib_2, attrib_3, attrib_4, attrib_5)" +
													" select userid, ?, purpose, paytype, status, attrib_1, attrib_2, attrib_3, attrib_4, attrib_5" +
													" from payment_types where refid = ?" ;
	
	
	/**
	 * Binds the new event id as refid, then the source id, and copies the page title and the
	 * header, navigation and footer html.
	 */
	private static final String CLONE_CONFIGURE_LOOKNFEEL = "insert into configure_looknfeel (refid, unitid, idtype, pagetitle, headerhtml, postloginheaderhtml, navhtml, footerhtml)" +
													" select ?, unitid, idtype, pagetitle, headerhtml, postloginheaderhtml, navhtml, footerhtml from configure_looknfeel where refid = ?" ;
	/**
	 * Binds the new event id as groupid, then the source id, and copies each template of the
	 * source event with its formats, header and footer.
	 */
	private static final String CLONE_EMAIL_TEMPLATES = "insert into email_templates (groupid,unitid, purpose, fromemail, replytoemail, textformat, htmlformat," +
														" subjectformat, header, footer, headertype, footertype)" +
														" select ?,unitid, purpose, fromemail, replytoemail, textformat, htmlformat, subjectformat," +
														"header, footer, headertype, footertype from email_templates" +
														" where groupid = ?" ;
	
	/**
	 * The three copies here share one shape: the new id is the first bind and the source id the
	 * second, which is the order copyInfoByEventid uses.
	 */
	private static final String CLONE_EVENT_TAGS ="insert into event_tags (eventid,tags)" +
													" select ?,tags from event_tags" +
													" where eventid = ?" ;
	
	/**
	 * Copies custom themes keyed by refid. The userid stays that of the source rows.
	 */
	private static final String CLONE_USER_CUSTOM_ROLLER_THEMES ="insert into user_custom_roller_themes (userid,themecode,module,content,cssurl,refid)" +
													" select userid,themecode,module,content,cssurl,? from user_custom_roller_themes" +
													" where refid = ?" ;
	
	/**
	 * Copies theme choices keyed by refid, keeping the source userid and themetype.
	 */
	private static final String CLONE_USER_ROLLER_THEMES ="insert into user_roller_themes (userid,themecode,module,cssurl,themetype,refid)" +
													" select userid,themecode,module,cssurl,themetype,? from user_roller_themes" +
													" where refid = ?" ;
	
	/**
	 * Copies the manager's lists that are linked to the source event. Each copy gets a new seq_list
	 * id and the list_name passed in.
	 */
	private static final String CLONE_MAIL_LIST ="insert into mail_list (list_id,list_desc,unit_id,role,list_name,manager_id,created_at,created_by,updated_at,updated_by,unsubmess)" +
													" select nextval('seq_list'),list_desc,unit_id,role,?,manager_id,now(),created_by,updated_at,updated_by,unsubmess" +
													" from mail_list where manager_id = ? and list_id in (select list_id from group_mail_list where groupid = ?)" ;
	
	/**
	 * Binds event id, list id, group type. copyGroupMailList always passes "EVENT" as the group
	 * type.
	 */
	private static final String CLONE_GROUP_MAIL_LIST="insert into group_mail_list (groupid ,list_id, group_type) values (?,?,?)";
	
	/**
	 * Matches by name the lists of this manager that no event is linked to yet: the ones
	 * copyMailList has just made.
	 */
	private static final String SELECT_LIST_IDS_FROM_MAIL_LIST="select list_id from mail_list" +
			" where manager_id = ? and list_name = ? and not exists (select 1 from group_mail_list g where g.list_id = mail_list.list_id)" ;
	
	
	
	//update queries
	
	private static final String UPDATE_EVENT_TICKETS_GROUPS = "update event_ticket_groups set ticket_groupid = b.newid" +
																" from clone_map as b where eventid = b.newrefid and ticket_groupid = b.oldid and b.newrefid = ?" +
																" and b.idtype = 'ticketgroupid'";
	
	/**
	 * Binds the new event id, so only that event's price rows with an idtype 'priceid' pair are
	 * changed. The clone_map values are turned into numbers with to_number so they can be compared
	 * with evt_id and price_id.
	 */
	private static final String UPDATE_PRICE = "update price set price_id = to_number(b.newid,'999999999999')" +
												" from clone_map as b where evt_id = to_number(b.newrefid,'999999999999')" +
												" and price_id = to_number(b.oldid,'999999999999') and b.newrefid = ?" +
												" and b.idtype = 'priceid'";
	
	/**
	 * Filled only when mapGroupAndPriceId runs for ticket groups. copyNewGroupAndPriceId walks its
	 * keys, so that call must come first; otherwise the walk fails on a null map, the exception is
	 * caught, and it returns false.
	 */
	private HashMap<String, List> group_ticketsHMap; 					// It contains oldticketgroupid as key and List contains priceid's for group_tickets searching. 
	private HashMap<String, String> newticketgroupHMap;					// It contains oldticketgroupid as key and newticketgroupid as value.
	/**
	 * Filled when mapGroupAndPriceId runs for prices. copyNewGroupAndPriceId looks up each old
	 * price id here.
	 */
	private HashMap<String, String> newpriceidHMap;						// It contains oldpriceid as key and newpriceid as value.
	
	/**
	 * Returns the id assigned by the latest copyEvent call that got past the owner check, or the
	 * empty string before any such call.
	 */
	public String getNewEventId(){
		return neweventid;
	}
	
	/** Mapping Old Id with New Id for group_tickets table.
	 * 	@return false, if oldid and newid are not mapped.
	 */
	@SuppressWarnings("unchecked")
	private boolean mapGroupAndPriceId(String newEvRefId, String idType){
		
		// Resets only the maps of the requested type. This lets the two calls in copyEvent each
		// fill their own maps without clearing the other's.
		try{
			DBManager db = new DBManager();
			if(idType.equals(type_tgroup)){
				group_ticketsHMap = new HashMap();
				newticketgroupHMap = new HashMap();
			}else{
				newpriceidHMap = new HashMap();
			}
			// Binds the new event id and the id type, so only pairs written by mapId for this
			// clone and this type are read.
			StatusObj stob = db.executeSelectQuery(SELECT_NEW_GROUP_TICKETID,new String[]{newEvRefId,idType});
			if(!stob.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "mapGroupAndPriceId()", 
						"The query "+SELECT_NEW_GROUP_TICKETID+" is Failed. The eventid is " +newEvRefId, null);
				// A failed query is logged and reported as false. copyEvent turns this into
				// NEW_TGROUPHMAP_ERROR_CODE or NEW_PRICEHMAP_ERROR_CODE.
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "mapGroupAndPriceId()", 
						"The query "+SELECT_NEW_GROUP_TICKETID+" is executed successfully. The eventid is " +newEvRefId, null);
			}
			List priceidList = null;
			String column[] = db.getColumnNames();
			String oldId = "", newId = "";
			// Example for ticket groups: a clone_map row with oldid 101 and newid 205 maps 101 to
			// 205 in newticketgroupHMap, and maps 101 to the price ids linked to group 101, say
			// [11, 12], in group_ticketsHMap.
			for(int i=0;i<stob.getCount();i++){
				oldId = db.getValue(i,column[0],"");
				newId = db.getValue(i,column[1],"");
				
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "mapGroupAndPriceId(), Type of Id: "+idType+" : "+ 
						"OldID: "+oldId+", NewID: "+newId, "", null);
				if(idType.equals(type_tgroup)){
					if(oldId != null && newId != null){
						// The lookup uses the old group id, whose group_tickets rows this clone
						// never rewrites, so it returns the source event's links.
						priceidList= DbUtil.getValues(GET_OLD_PRICEID, new String[]{oldId});
						group_ticketsHMap.put(oldId, priceidList);							// First Hashmap that contains oldticket id as key and List of priceid as value.
					    newticketgroupHMap.put(oldId, newId);								// Second Hashmap that contains oldticketgroup id as key and newticketgroupid is value.
					}else{
						EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "mapGroupAndPriceId()", "null value in clone_map", null);
					}
				}else{
					// Example for prices: a row with oldid 11 and newid 31 maps 11 to 31.
					newpriceidHMap.put(oldId, newId);  									// It contains oldpriceid as key and newpriceid as value.	
				}					
			}
			// Zero rows still count as success and leave the maps empty; an event with no groups
			// then gets no group_tickets rows.
			return true;
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "mapGroupAndPriceId()", e.getMessage(), e);
			return false;
		}
	}
	
	/** Cloning new ticketgroup and priceid info in group_tickets table.
	 * @return false, if it is not cloned
	 */
	private boolean copyNewGroupAndPriceId(){
		String old_priceid = "";
		try{
			
			// Walks each old group's price list, so one group_tickets row is inserted for each
			// source link.
			Iterator iterator_ticket = group_ticketsHMap.keySet().iterator();
			List list_price;
			String new_ticketgroupid = "", old_ticketgroupid = "";
			String   new_priceid ="";
			while(iterator_ticket.hasNext()){
				old_ticketgroupid = (String)iterator_ticket.next();
				list_price = group_ticketsHMap.get(old_ticketgroupid);
				// With the example maps, group 101 becomes 205.
				new_ticketgroupid = newticketgroupHMap.get(old_ticketgroupid);
				for(int i = 0; i<list_price.size(); i++){
					old_priceid = list_price.get(i).toString();
					// Prices 11 and 12 become 31 and 32, which gives the links (205, 31) and (205,
					// 32).
					new_priceid = newpriceidHMap.get(old_priceid);
					EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "copyNewGroupAndPriceId(), OldTicketGroupID: "+old_ticketgroupid+" --> OldPriceID: "+old_priceid,"", null);
					EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "copyNewGroupAndPriceId(), NewTicketGroupID: "+new_ticketgroupid+" --> NewPriceID: "+new_priceid,"", null);
					// Stops at the first failed insert, and links already inserted stay in place.
					if(!copyGroupTickets(old_priceid, old_ticketgroupid, new_ticketgroupid, new_priceid)){
						return false;
					}
				}
			}
			
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyNewGroupAndPriceId()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/** Updating 'Ticketgroupid' in event_ticket_groups table with 'Newticketgroupid'.
	 *  @return false, if it is not updated.
	 */
	private boolean updateTicketGroups(String newRefId){
		try { 			
			
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "updateTicketGroups()", "Updating groupid's in event_tickets_groups table.", null);
	    	// Every copied group row of the new event whose id has a ticketgroupid pair in
	    	// clone_map gets the new id, so this must run after mapId has written those pairs.
	    	StatusObj ts = DbUtil.executeUpdateQuery(UPDATE_EVENT_TICKETS_GROUPS, new String[]{newRefId});
	    	
	    	if(!ts.getStatus()){
	    		EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "updateTicketGroups()", "Failed to update event_tickets_groups.", null);
	    		return false;
	    	}
	    	EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "updateTicketGroups()", "The event_tickets_groups is updated successfully. ", null);
		} catch (Exception e) {
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "updateTicketGroups()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/** Updating 'Priceid' in price table with 'Newpriceid'.
	 * @return false, if it is not updated.
	 */
	private boolean updatePrice(String newRefId){
		
		try {
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "updatePrice()", "Updating priceid's in price table.", null);
			// Works the same way for prices, and needs the priceid pairs from mapId.
			StatusObj ts = DbUtil.executeUpdateQuery(UPDATE_PRICE, new String[]{newRefId});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "updatePrice()", "Failed to update price.", null);
				return false;
			}
			
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "updatePrice()", "The price is updated successfully. ", null);
		} catch (Exception e) {
			
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "updatePrice()", e.getMessage(), e);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Links the unlinked mail lists of userId named list_name to the event, with group_type "EVENT".
	 * It runs after copyMailList so the new lists are found by name. It stops at the first failed
	 * insert.
	 */
	private boolean copyGroupMailList(String eventid,String userId , String list_name){
		try{
			DBManager db = new DBManager();
			// Binds the manager id and the list name that copyEvent builds. Any unlinked list of
			// this manager with that name matches.
			StatusObj stob = db.executeSelectQuery(SELECT_LIST_IDS_FROM_MAIL_LIST,new String[]{userId,list_name});
			if(!stob.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"CloneEvent.java", "copyGroupMailList()", 
						"The query "+SELECT_LIST_IDS_FROM_MAIL_LIST+" is Failed. The userid is " +userId+",list_name is "+list_name, null);
				return false;
			}
			String column[] = db.getColumnNames();
			String listid;
			// Each matched list gets one link row. The loop stops at the first failed insert,
			// leaving earlier links in place.
			for(int i=0;i<stob.getCount();i++){
				listid = db.getValue(i,column[0],"");
				
				StatusObj ts= DbUtil.executeUpdateQuery(CLONE_GROUP_MAIL_LIST, new String[]{eventid,listid,"EVENT"});
				if(!ts.getStatus()){
					EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG,"CloneEvent.java", "copyGroupMailList()", 
							"The query "+CLONE_GROUP_MAIL_LIST+" is Failed. The neweventid is " +eventid+",listid is "+listid, null);
					return false;
				}				
			}				
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "getListIdByManagerId()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/** Begin of Clone Event
	 * 	@return Code value, if Success it returns 1 else returns respected code.
	 * 	@params old_eventid, new_eventname, user_id. 
	 */
	public int copyEvent(String eventid, String new_eventname, String userid){
		
		String new_configid = "";
		try{
			// Returns NO_OLD_EVENT_ERROR_CODE before anything is written when the query fails or
			// finds no row.
			if(!checkForOldEvent(eventid)){
				return NO_OLD_EVENT_ERROR_CODE;
			}
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEvent()", "The eventid "+eventid+" is exists in eventinfo table.", null);
			
			// The owner check runs second, so a missing event is reported as -1 even when the user
			// would also fail this check.
			if(!authenticateOldEvent(eventid, userid)){
				return NO_USER_ERROR_CODE;
			}
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEvent()", "Authentication Success", null);
			 // Both objects are rebuilt on each call. getNewEventIdSeq fills the map that
			 // getNewConfigIdSeq reads, so the two calls below must keep their order.
			 evtdb = new EventDB();
			 evtsqidHMap = new HashMap();
		    
			// Stored on the instance before copying, so getNewEventId reports the new id even
			// after a later failure.
			this.neweventid = getNewEventIdSeq();
			new_configid = getNewConfigIdSeq();
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.DEBUG, "CloneEvent.java", "copyEvent()", "The neweventid is "+neweventid+", newconfigid is "+new_configid, null);
			
			
			// The copy is always created with status ACTIVE, whatever the source status was.
			String status="ACTIVE";
			// Each step below returns false on failure, and this method then returns that step's
			// code at once. Rows from earlier steps are not removed here.
			if(!copyEventInfo(neweventid, eventid, new_configid, new_eventname,status)){
				return CLONE_EVENT_INFO_ERROR_CODE;
			}
			if(!copyConfigInfo(eventid, new_configid)){
				return CLONE_CONFIG_ERROR_CODE;
			}
			// Groups and prices are copied with their old ids first. mapId then records a fresh id
			// for each, and the two map loads below read those records back.
			if(!copyEventTicketsGroups(neweventid, eventid)){
				return CLONE_EVENT_TICKETS_GROUPS_ERROR_CODE;
			}
			if(!copyPriceInfo(neweventid, eventid)){
				return CLONE_PRICE_ERROR_CODE;
			}
			// mapId must follow both copies: its filter uses the source event id, and the later
			// updates need its pairs keyed by the new event id.
			if(!mapId(type_tgroup, neweventid, eventid)){
				return CLONE_TICKETS_GROUPID;
			}
			if(!mapId(type_price, neweventid, eventid)){
				return CLONE_PRICEID;
			}
			// The group map must be loaded before copyNewGroupAndPriceId, and its price lists come
			// from the source group_tickets rows.
			if(!mapGroupAndPriceId(neweventid,type_tgroup)){
				return NEW_TGROUPHMAP_ERROR_CODE;
			}
			if(!mapGroupAndPriceId(neweventid,type_price)){
				return NEW_PRICEHMAP_ERROR_CODE;
			}
			// The id updates touch only the new event's rows, so the source event keeps its ids.
			if(!updateTicketGroups(neweventid)){
				return UPDATE_GROUPID_ERROR_CODE;
			}
			if(!updatePrice(neweventid)){
				return UPDATE_PRICEID_ERROR_CODE;
			}
			// group_tickets is rebuilt from the maps rather than by one SQL copy, because each
			// link needs both the new group id and the new price id.
			if(!copyNewGroupAndPriceId()){
				return CLONE_GROUP_TICKETS_ERROR_CODE;
			}
			if(!copyEventCurrency(neweventid, eventid)){
				return CLONE_EVENT_CURRENCY_ERROR_CODE;
			}
			if(!copyPaymentTypes(neweventid, eventid)){
				return CLONE_PAYMENT_TYPES_ERROR_CODE;
			}
			if(!copyConfigureLooknFeel(neweventid, eventid)){
				return CLONE_CONFIGURE_LOOKNFEEL_ERROR_CODE;
			}
			if(!copyEmailTemplates(neweventid, eventid)){
				return CLONE_EMAIL_TEMPLATES_ERROR_CODE;
			}
			 
			// One new attribute set id is drawn here and shared by the master, attribute and
			// option copies, so all three land in the same set. An exception here reaches the
			// outer handler and gives EXCEPTION_ERROR_CODE.
			String attribsetid = DbUtil.getVal("select nextval('attrib_set_id') as attrib_setid", new String[]{});
			if(!copyCustomAttribMaster(neweventid, eventid, attribsetid)){
				return CLONE_CUSTOM_ATTRIB_MASTER_ERROR_CODE;
			}
			// Attributes and options find the source set through the source event's master row,
			// which copyCustomAttribMaster leaves unchanged.
			if(!copyCustomAttribs(eventid, attribsetid)){
				return CLONE_CUSTOM_ATTRIB_ERROR_CODE;
			}
			if(!copyCustomAttribOptions(eventid, attribsetid)){
				return CLONE_CUSTOM_ATTRIB_OPTIONS_ERROR_CODE;
			}
			
			if(!copyInfoByEventid(neweventid, eventid, type_event_tags, CLONE_EVENT_TAGS)){
			
				return CLONE_EVENT_TAGS_ERROR_CODE;
			}
			
			if(!copyInfoByEventid(neweventid, eventid, "user_custom_roller_themes", CLONE_USER_CUSTOM_ROLLER_THEMES)){
				
				return CLONE_USER_CUSTOM_ROLLER_THEMES_ERROR_CODE;
			}
			
			
			if(!copyInfoByEventid(neweventid, eventid, "user_roller_themes", CLONE_USER_ROLLER_THEMES)){
				
				return CLONE_USER_ROLLER_THEMES_ERROR_CODE;
			}
			
			
			// The new lists are named after the new event. copyGroupMailList finds them by this
			// exact name, so both calls must build it the same way.
			if(!copyMailList(userid,"Attendee List-"+new_eventname,eventid)){
				
				return CLONE_MAIL_LIST_ERROR_CODE;
			}
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEvent()", "cloning the group_mail_list", null);
			
			if(!copyGroupMailList(neweventid, userid, "Attendee List-"+new_eventname)){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEvent()", "cloning the group_mail_list is failed.", null);
				return CLONE_GROUP_MAIL_LIST_ERROR_CODE;
			}
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEvent()", "The group_mail_list is cloned successfully.", null);
			 
			// The vCal file is written last, from the info stored for the new event id.
			if(!generateVcalFile(neweventid)){	
				
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEvent()", "vcal is failed.", null);
				return VCAL_ERROR_CODE;
			}
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEvent()", "vcal is generated successfully.", null);

		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyEvent()", e.getMessage(), e);
			return EXCEPTION_ERROR_CODE;
		}
		// Reached only when every step returned true.
		return SUCCESS_CODE;
	}

	/** Checking oldeventid exists or not
	 * 	@return false, if eventid not exists.
	 * 	@params oldeventid 
	 */
	private boolean checkForOldEvent(String eventid){
		
		try{
			DBManager db = new DBManager();
			// Returns false when the query fails, finds no row or throws.
			StatusObj stob = db.executeSelectQuery(ISEXISTS_EVENT_INFO,new String[]{eventid});
			if(!stob.getStatus()){
				return false;
			}
			if(stob.getCount()==0){
				return false;
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "checkForOldEvent()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	/** authenticating eventid with userid.
	 * 	@params oldeventid, userid 
	 * 	@return false, if userid is not an authenticate user.
	 */
	
	private boolean authenticateOldEvent(String eventid, String userid){
	
		try{
			DBManager db = new DBManager();
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "authenticateOldEvent()", "The eventid "+eventid+" is authenticating with userid "+userid, null);
			StatusObj stob = db.executeSelectQuery(AUTH_EVENT_INFO,new String[]{eventid, userid});
			// Returns true only for a successful query with at least one row; a failed query falls
			// through to false.
			if(stob.getStatus()){
				if(stob.getCount()==0){
					return false;
				}
				else{
					return true;
				}
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "authenticateOldEvent()", e.getMessage(), e);
			return false;
		}
		return false;
	}
	
	 /*-----------------------------------------Generating Eventid Sequence--------------------------------------------*/
	    private String getNewEventIdSeq() {
	    	// Fills evtsqidHMap with new sequence values and returns its "eventid" entry. It must
	    	// run before getNewConfigIdSeq.
	    	evtdb.getEvtSeqID(evtsqidHMap);
	    	return GenUtil.getHMvalue(evtsqidHMap,"eventid");
	    }
	    
    /*------------------------------------------Generating Configid Sequence ----------------------------------------*/
	    private String getNewConfigIdSeq() {
	        // Reads the "configid" entry of the map that getNewEventIdSeq filled and draws no
	        // sequence value of its own.
	        return GenUtil.getHMvalue(evtsqidHMap,"configid");
	    }
	    
	/*-------------------------------------in eventinfo table--------------------------------*/
	    
	/** Cloning event_info table 
	 * 	@return false, if event info is not cloned. 
	 * 	@params neweventid, oldeventid, newconfigid, eventname, status  
	 */
	private boolean copyEventInfo(String new_eventid, String eventid, String new_configid, String eventname, String status){
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventInfo()", "Cloning Eventinfo...", null);	
			// The bind order matches CLONE_EVENT_INFO: name, new id, new config id, status, source
			// id.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_EVENT_INFO, new String[]{eventname, new_eventid, new_configid, status, eventid});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventInfo()", "Failed to clone the eventinfo", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventInfo()", "The eventinfo is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyEventInfo()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/*-----------------------------------------------in config table-----------------------------------------------*/
	
	/** Cloning config table 
	 * 	@return false, if config is not cloned. 
	 * 	@params oldeventid, newconfigid  
	 */
	private boolean copyConfigInfo(String eventid, String new_configid){
		try{	
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyConfigInfo()", "Cloning Config...", null);	
			// Reads only the source eventinfo row, to find the config id to copy from.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_CONFIG, new String[]{new_configid, eventid});
					
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyConfigInfo()", "Failed to clone the config", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyConfigInfo()", "The config is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyConfigInfo()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/*-------------------------------------------in event_ticket_groups table---------------------------*/
	
	/** Cloning event_ticket_groups table 
	 * 	@return false, if it is not cloned. 
	 * 	@params neweventid, oldeventid   
	 */
	private boolean copyEventTicketsGroups(String neweventid, String eventid){
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventTicketsGroups()", "Cloning event_ticket_groups...", null);
			// Binds the new event id, then the source event id.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_EVENT_TICKETS_GROUPS, new String[]{neweventid, eventid});
			
	    	if(!ts.getStatus()){
	    		EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventTicketsGroups()", "Failed to clone the event_ticket_groups", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventTicketsGroups()", "The event_ticket_groups is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyEventTicketsGroups()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/*-----------------------------------------------in price table---------------------------------------------*/
	
	/** Cloning price table  
	 * 	@return false, if it is not cloned. 
	 * 	@params neweventid, oldeventid   
	 */
	private boolean copyPriceInfo(String neweventid, String eventid){		
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyPriceInfo()", "Cloning price...", null);
			// The "0" fills sold_qty, so the copied tickets start with no sales, while limits such
			// as max_ticket are copied unchanged.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_PRICE, new String[]{neweventid, "0", eventid});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyPriceInfo()", "Failed to clone the price", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyPriceInfo()", "The price is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyPriceInfo()", e.getMessage(), e);
			return false;
		}
		return true;		
	}

	/*------------------------------------------------in group_tickets table------------------------------------------*/
	
	/** Cloning group_tickets table  
	 * 	@return false, if it is not cloned. 
	 * 	@params old_priceid, oldticketgroupid, newticketgroupid, newpriceid   
	 */
	private boolean copyGroupTickets(String old_priceid, String old_ticketgroupid, String newticketgroupid, String new_priceid){
	
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyGroupTickets()", "Cloning group_tickets...", null);
			// The bind order is new group, new price, old price, old group, matching the insert
			// values and then the position subquery.
			StatusObj st = DbUtil.executeUpdateQuery(CLONE_GROUP_TICKETS, new String[]{newticketgroupid, new_priceid, old_priceid, old_ticketgroupid});
			
			if(!st.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyGroupTickets()", "Failed to clone the group_tickets", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyGroupTickets()", "The group_tickets is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyGroupTickets()", e.getMessage(), e);
			return false;
		}	
		return true;
	}
	
	/*-------------------------------------------in attribute tables------------------------------------------------------------------*/
	
	private boolean copyCustomAttribMaster(String new_eventid, String existedevent, String attribsetid) {
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribMaster()", "Cloning custom_attrib_master...", null);
			// The new event id becomes groupid, and the source rows are found by the source event
			// id.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_CUSTOM_ATTRIB_MASTER, new String[]{new_eventid, attribsetid, existedevent});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribMaster()", "Failed to clone the custom_attrib_master", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribMaster()", "The custom_attrib_master is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyCustomAttribMaster()", e.getMessage(), e);
			return false;
		}
		return true;
	}

	private boolean copyCustomAttribs(String existedevent, String attribsetid) {
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribs()", "Cloning custom_attribs...", null);
			// Binds the new set id, then the source event id used by the subquery.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_CUSTOM_ATTRIB, new String[]{attribsetid, existedevent});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribs()", "Failed to clone the custom_attribs", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribs()", "The custom_attribs is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyCustomAttribs()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	private boolean copyCustomAttribOptions(String existedevent, String attribsetid) {
		try{	
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribsOptions()", "Cloning custom_attrib_options...", null);
			// Uses the same binds as copyCustomAttribs: new set id, then source event id.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_CUSTOM_ATTRIB_OPTIONS, new String[]{attribsetid, existedevent});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribsOptions()", "Failed to clone the custom_attrib_options", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyCustomAttribsOptions()", "The custom_attrib_options is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyCustomAttribsOptions()", e.getMessage(), e);
			return false;
		}
		return true;
	}

	/*---------------------------------------in clone_map table-------------------------------------------*/
	
	/** Cloning clone_map table  
	 * 	@return false, if it is not cloned. 
	 * 	@params idtype, newevrefid, oldevrefid  
	 */
	private boolean mapId(String idType, String new_refid, String old_refid){
		try{		
			
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "mapId()", "inserting into clone_map...", null);
			StatusObj ts;
			
			// Any idType other than type_tgroup is treated as a price id type.
			if(idType.equals(type_tgroup)){
				ts = DbUtil.executeUpdateQuery(CLONE_MAP_EVENT_TICKETS_GROUPS, new String[]{idType, new_refid, old_refid});
			}else{
				ts = DbUtil.executeUpdateQuery(CLONE_MAP_PRICE, new String[]{idType, new_refid, old_refid});
			}
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "mapId()", "Failed to clone the clone_map", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "mapId()", "The clone_map is cloned successfully.", null);
			}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "mapId()", e.getMessage(), e);
			return false;
		}
        return true;
	}
	/*---------------------------------------in event_currency table------------------------------------------*/
	
	/** Cloning event_currency table 
	 * 	@return false, if event_currency is not cloned. 
	 * 	@params neweventid, oldeventid   
	 */
	private boolean copyEventCurrency(String new_eventid, String eventid){
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventCurrency()", "cloning the event_currency", null);
			// Binds the new event id, then the source event id.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_EVENT_CURRENCY, new String[]{new_eventid, eventid});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventCurrency()", "Failed to clone the event_currency", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEventCurrency()", "The event_currency is cloned successfully.", null);
			}
			
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyEventCurrency()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/*------------------------------------------in payment_types table-----------------------------------------------*/
	
	/** Cloning payment_types table 
	 * 	@return false, if payment_types is not cloned. 
	 * 	@params neweventid, oldeventid   
	 */
	private boolean copyPaymentTypes(String new_eventid, String eventid){
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyPaymentTypes()", "cloning the payment_types", null);
			// The refid of each copied payment row becomes the new event id.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_PAYMENT_TYPES, new String[]{new_eventid, eventid});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyPaymentTypes()", "Failed to clone the payment_types", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyPaymentTypes()", "The payment_types is cloned successfully.", null);
			}
			
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyPaymentTypes()", e.getMessage(), e);
			return false;
		}
		return true;
	}
	
	/*----------------------------in configure_looknfeel table-----------------------------------------------*/	
	private boolean copyConfigureLooknFeel(String new_eventid, String eventid){
		
		try {
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyConfigureLooknFeel()", "cloning the configure_looknfeel", null);
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_CONFIGURE_LOOKNFEEL, new String[]{new_eventid, eventid});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyConfigureLooknFeel()", "Failed to clone the configure_looknfeel", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyConfigureLooknFeel()", "The configure_looknfeel is cloned successfully.", null);
			}
			
		} catch (Exception e) {
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyConfigureLooknFeel()", e.getMessage(), e);
			return false;
	}
	return true;
	}
	
	private boolean copyEmailTemplates(String new_eventid, String eventid){
		try {
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEmailTemplates()", "cloning the email_templates", null);
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_EMAIL_TEMPLATES, new String[]{new_eventid, eventid});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEmailTemplates()", "Failed to clone the email_templates", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyEmailTemplates()", "The configure_looknfeel is cloned successfully.", null);
			}
			
		} catch (Exception e) {
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyEmailTemplates()", e.getMessage(), e);
			return false;
	}
	return true;
	}
	
	
	/**
	 * Runs any insert-select whose first bind is the new id and whose second is the source id.
	 * tableName only labels the log lines.
	 */
	private boolean copyInfoByEventid(String new_eventid, String eventid,String tableName,String cloneQuery){
	try{
		EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyInformation()", "cloning the "+tableName, null);
		StatusObj ts = DbUtil.executeUpdateQuery(cloneQuery, new String[]{new_eventid, eventid});
		
		if(!ts.getStatus()){
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyInformation()", "Failed to clone the "+tableName, null);
			return false;
		}else{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyInformation()", "The "+tableName+" is cloned successfully.", null);
		}
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyInformation()", e.getMessage(), e);
			return false;
		}
		
		return true;
}
	
	/**
	 * Placeholders in order: list name, manager id, then source event id.
	 */
	private boolean copyMailList(String userid,String list_name,String eventid){
		try{
			EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyMailList()", "cloning the mail_list", null);
			// Binds list name, manager id, source event id, in the order CLONE_MAIL_LIST expects.
			StatusObj ts = DbUtil.executeUpdateQuery(CLONE_MAIL_LIST, new String[]{list_name,userid,eventid});
			
			if(!ts.getStatus()){
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyMailList()", "Failed to clone the mail_list", null);
				return false;
			}else{
				EventbeeLogger.log("com.eventbee.main", EventbeeLogger.INFO,"CloneEvent.java", "copyMailList()", "The mail_list is cloned successfully.", null);
			}
			
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "copyMailList()", e.getMessage(), e);
			return false;
		}
    	return true;
    	}
	
	
		
	private boolean generateVcalFile(String eventid){
		
		try{
		EditEventDB edb=new EditEventDB();
		// Reads the new event's stored fields by keys such as "/eventName". Any exception while
		// building the parameters or writing the file makes this step return false.
		HashMap hm=edb.getEventInfo(eventid);
		HashMap params=new HashMap();
		params.put("ID",eventid);
		params.put("PURPOSE","event");
		params.put("DESCRIPTION",hm.get("/description"));
		params.put("NAME",hm.get("/eventName")) ;
		params.put("LOCATION",hm.get("/city")) ;
		// Start and end share the same /offSet value, and each is built from separate year, month,
		// day, hour and minute strings.
		DateTime sdt=new DateTime((String)hm.get("/startYear"),(String)hm.get("/startMonth"),(String)hm.get("/startDay"),(String)hm.get("/startHour"),(String)hm.get("/startMinute"),(String)hm.get("/offSet")) ;
		DateTime edt=new DateTime((String)hm.get("/endYear"),(String)hm.get("/endMonth"),(String)hm.get("/endDay"),(String)hm.get("/endHour"),(String)hm.get("/endMinute"),(String)hm.get("/offSet")) ;
		// Both times are converted with the event's /timezone value before they go into the vCal
		// parameters.
		params.put("STARTTIME",sdt.getDateTimeForVCal(DateTime.getTimeZoneVal((String)hm.get("/timezone")))) ;
		params.put("ENDTIME",edt.getDateTimeForVCal(DateTime.getTimeZoneVal((String)hm.get("/timezone")))) ;
		// Passes the keys ID, PURPOSE, DESCRIPTION, NAME, LOCATION, STARTTIME and ENDTIME.
		// LOCATION holds only the city.
		VCal.createFile(params);
		}catch(Exception e){
			EventbeeLogger.logException("com.eventbee.exception", EventbeeLogger.ERROR, "CloneEvent.java", "generateVcalFile()", e.getMessage(), e);
			return false;
		}
		return true;
	}		
}
