/*
 * Sends event invitation emails for a logged-in user and records them. execute builds text and
 * HTML bodies from the INVITETOEVENT template through fillData. It gathers recipients from a
 * comma-separated parameter and from user ids looked up by getFriendsEmails, then inserts one
 * invitation_from row. SendEmail then mails each address and adds invitation_to rows under that
 * same invitation id, and the resulting count goes back as the request attribute "count".
 */
package com.alrozo.invitefriends;

import com.eventbee.authentication.Authenticate;
import com.eventbee.general.DbUtil;
import com.eventbee.general.EmailObj;
import com.eventbee.general.EmailTemplate;
import com.eventbee.general.EventbeeConnection;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.EventbeeMail;
import com.eventbee.general.GenUtil;
import com.eventbee.general.SendMailStatus;
import com.eventbee.general.ShortUrlPattern;
import com.eventbee.general.TemplateConverter;
import com.eventbee.invitedemails.InvitedEmailDB;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EventEmailSendAction extends Action {
String CLASS_NAME="EmailSendAction.java";
/**
 * Maps each template placeholder to its value for TemplateConverter; the page placeholder is fixed
 * to "Event", and a null argument is stored as null.
 */
HashMap fillData(String firstname,String lastname,String eventName,String eventurl,String pMessage)
{
HashMap hmap=new HashMap();
hmap.put("#**firstname**#",firstname);
hmap.put("#**lastname**#",lastname);
hmap.put("#**name**#", eventName);
hmap.put("#**url**#", eventurl);
hmap.put("#**page**#", "Event");
hmap.put("#**personalmessage**#", pMessage);
return hmap;
}
String[] getFriendsEmails(String[] fids)
{
	return getFriendsEmails(fids,null);
}
/**
 * Builds an IN list with one ? per id, so ids ["7","9"] give "... in (?,?)", and binds each id
 * trimmed. It opens and later closes its own read connection only when con is null; a connection
 * passed in is left open.
 */
String[] getFriendsEmails(String[] fids,Connection con)
{
boolean tocon=false;
PreparedStatement sta=null;
// Sized to the id count; rows with a null or blank email are skipped and ids with no row add
// nothing, so trailing slots can stay null. Result order follows the database, not fids.
String[] emails=new String[fids.length];
ResultSet rs=null;
String qry="select email,user_id from user_profile where user_id in (";
try
{
if(con==null)
{
	con=EventbeeConnection.getReadConnection("nuser");
	tocon=true;
}
for(int i=0;fids!=null&&i<fids.length;i++)
	{
		String q1=qry+"?";
		if(i!=fids.length-1)
			qry=q1+",";
		else
			qry=q1+")";
	}

	sta=con.prepareStatement(qry);
	for(int i=0;fids!=null&&i<fids.length;i++)
		sta.setString(i+1,fids[i].trim());
	rs=sta.executeQuery();
	int index=0;

	while(rs.next())
	{
		if(rs.getString("email")!=null&&!"".equals(rs.getString("email").trim()))
		{
			emails[index]=rs.getString("email");
			index++;
		}
	}
	sta.close();
}
catch(Exception e)
{
	System.out.println("Exception Occured at createevent/emailsend/getFriendsEmails :"+e);
	// Any failure makes the whole result null rather than a partial array.
	emails=null;
	EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,CLASS_NAME,"Exceptin occured at ","getFriendsEmails function ",null);
	}
	finally
	{
	try{
	if(sta!=null)  sta.close();sta=null;
	if(tocon&&con!=null)con.close();con=null;
	}catch(Exception e){}
	}
	return emails;
	}
/**
 * Returns how many send attempts were reached over tos and members; contacts only add
 * invitation_to rows and are not counted. One exception ends all remaining work, and the count
 * reached so far is returned.
 */
public int SendEmail(String[] tos,String[] members,String from,String uid,String subj,String textMsg,String Htmlmsg,String invid,String[] contacts) {
       int eCount=0;
       String insinv_to="insert into invitation_to (inv_id,to_id,visit_count) values (?,?,0) ";
       EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,CLASS_NAME,"sendmail(..", " enetered the SendMail ",null);
       try{
	     // One EmailObj is shared by all recipients and only the To address changes per loop, so
	     // from, subject and both bodies are the same for everyone.
	     EmailObj emailobj=EventbeeMail.getEmailObj();
		String emailType="INVITE_FRIEND";

		emailobj.setFrom(from);
			emailobj.setReplyTo(from);
			emailobj.setSubject(subj);
			emailobj.setTextMessage(textMsg);
			emailobj.setHtmlMessage(Htmlmsg);
               emailobj.setSendMailStatus(new SendMailStatus("13579",emailType,uid,"1"));
	if(tos!=null)
	{
		// Typed addresses are recorded in InvitedEmailDB and mailed, and each gets an
		// invitation_to row keyed by invid with the trimmed address and visit_count 0.
		for(int i=0;i<tos.length;i++){
                       eCount++;
			emailobj.setTo(tos[i]);
			InvitedEmailDB.InvitedEmails(uid,emailType,tos[i].trim());
			EventbeeMail.sendHtmlMail(emailobj);
			DbUtil.executeUpdateQuery(insinv_to,new String[]{invid,tos[i].trim()});
		}
	}
     if(members!=null)
		{
 	 // Addresses found from friend ids are mailed without any invitation_to row.
 	 for(int i=0;i<members.length;i++)
		 {
			 eCount++;
			emailobj.setTo(members[i]);
			 EventbeeMail.sendHtmlMail(emailobj);
			 }
		 }
	if(contacts!=null){
		 // Skips repeated contact ids, so ["5","5","8"] inserts rows for 5 and 8 only.
		 HashMap uniqueMap=new HashMap();
		for(int i=0;i<contacts.length;i++)
		 {
			
			 if(uniqueMap.get(contacts[i])==null){
				 DbUtil.executeUpdateQuery(insinv_to,new String[]{invid,contacts[i]});
				 uniqueMap.put(contacts[i],contacts[i]);
			 }
		 }
	 }
       } catch(Exception e) {
                System.out.println(" There is an error in send mail:"+e.getMessage());
       }
    return eCount;
  }
/**
 * Without authData in the session the user goes to "nologin"; any exception leads to "failure".
 */
public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest  request, HttpServletResponse  response)
        throws Exception
    {
try
{
	HttpSession session=request.getSession();
	Authenticate authData=(Authenticate)session.getAttribute("authData");
EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,CLASS_NAME,"authData is------------->:"+authData,"",null);
if(authData!=null)
  {
            String UNITID="";String UNITNAME1="";
           String authuId="";  
           // The session id stands as the sender id until authData supplies the user id.
           String uid=session.getId();

		String Fname="";
		String Lname="";
		String csnbadmin="";
	int eventsPerPage=20;
       
        authData=(Authenticate)session.getAttribute("authData");
  EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,CLASS_NAME,"authData is------------->:"+authData,"",null);
String urlpath="/portal";

 if("/manager".equalsIgnoreCase(request.getContextPath())){
 		urlpath="/manager";
 }


if(authData!=null)
{
                    uid=authData.getUserID();
                    UNITID=authData.getUnitID();
                    UNITNAME1=authData.getUnitName();
                    Fname=(String)authData.UserInfo.get("FirstName");
                    Lname=(String)authData.UserInfo.get("LastName");
         }


	String my_myurl="";

	// The sender address is the user's own profile email, used as both From and Reply-To.
	String fromEmail=DbUtil.getVal("select email from user_profile where user_id=?",new String[]{uid});
		String emailsString=request.getParameter("emailsString");
		EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,CLASS_NAME,null,"emailsString value is----------"+emailsString,null);
		if(emailsString==null)
			emailsString="";
	String eventUrl="";
	String groupid=request.getParameter("groupid");

                // eventUrl is always empty at this point, so the link is always built from the
                // event manager's myurl preference: the ShortUrlPattern base plus
                // "/event?eventid=" and the groupid.
                if(eventUrl==null||"".equals(eventUrl.trim())){
					my_myurl=DbUtil.getVal("select getMemberPref(mgr_id||'','pref:myurl','') as username from eventinfo where eventid=?",new String[]{groupid});
  					eventUrl=ShortUrlPattern.get(my_myurl)+"/event"+"?eventid="+groupid;
 			  }

	String subject=request.getParameter("subject");

                 String pMessage=request.getParameter("personalmessage");
		 String eventName=request.getParameter("evtname");

	// A missing or blank evtname parameter is replaced by the event's stored name.
	if(eventName==null||"".equals(eventName.trim())){
	eventName=DbUtil.getVal("select eventname from eventinfo where eventid=?",new String[]{groupid});
	}
	String f_name=Fname+" "+Lname;

EmailTemplate  sf=new EmailTemplate("13579","INVITETOEVENT");

	HashMap hmap=fillData(Fname,Lname,eventName,eventUrl,pMessage);
                      String textMsg=TemplateConverter.getMessage(hmap,sf.getTextFormat());
            String htmlMsg=TemplateConverter.getMessage(hmap,sf.getHtmlFormat());

	String[] fbids,fids;
                fbids=null;fids=null;
	fbids= request.getParameterValues("friendid");
	fids=request.getParameterValues("friendid1");

	// The nested traverseString calls are passed the pairs (" ", "") and (",,", ",") before the
	// string is split on commas into single addresses.
	emailsString=GenUtil.traverseString(GenUtil.traverseString(emailsString.trim()," ",""),",,",",");
	String[] emails=GenUtil.strToArrayStr(emailsString , ",");

	String[] emailsFromDB=null;
	String[] emailsFromDB1=null;
	// friendid and friendid1 values are resolved separately, and only non-empty arrays are
	// queried.
	if(fbids!=null&&fbids.length>0)
	emailsFromDB=getFriendsEmails(fbids);
	if(fids!=null&&fids.length>0)
	emailsFromDB1=getFriendsEmails(fids);
	// Both lookups are joined into one string and re-split with the same cleanup, replacing
	// emailsFromDB; if the joined string is blank, emailsFromDB keeps the first lookup's result.
	String frndEmails=GenUtil.arrayToString(emailsFromDB);
	frndEmails+=GenUtil.arrayToString(emailsFromDB1);
	if(frndEmails!=null&&!"".equals(frndEmails.trim()))
	emailsFromDB=GenUtil.strToArrayStr(GenUtil.traverseString(GenUtil.traverseString(frndEmails.trim()," ",""),",,",","),",");

                EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,CLASS_NAME,"jspservice(..", " toid= "+emailsString ,null);

				// inserting into invitation
			String invfrom="";
			String invfrom_insert=" insert into invitation_from (inv_id,from_id,invdate,message,subject,groupid,inv_type) values (?,?,now(),?,?,?,?) ";
			// The invitation id comes from inv_id_sequence. The invitation_from row is written
			// before any mail goes out, so the invitation_to rows that SendEmail inserts use an id
			// that already exists.
			invfrom=DbUtil.getVal("select nextval('inv_id_sequence')",null);

			DbUtil.executeUpdateQuery(invfrom_insert,new String[]{invfrom,uid,htmlMsg,subject,groupid,"EVENT"});

		// friendid values are passed as contacts, so they also become invitation_to rows;
		// addresses from friendid1 are only mailed.
		int eCount=SendEmail(emails,emailsFromDB,fromEmail,uid,subject,textMsg,htmlMsg,invfrom,fbids  );
		request.setAttribute("count",Integer.toString(eCount));
		// Both branches forward to "success"; the "events" purpose is only cleared from the
		// session.
		if("events".equalsIgnoreCase((String)session.getAttribute("purpose")))
		{
		  session.removeAttribute("purpose");
		  return mapping.findForward("success");
		}
		else
		 return mapping.findForward("success");
		   }
  else
   return mapping.findForward("nologin");

 }
 catch(Exception  e)
 {
 System.out.println("Exception"+e);
  return mapping.findForward("failure");
 }

 }
}
