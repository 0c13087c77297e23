-- Tables, sequences and the function that the web app's queries name (PostgreSQL).

create sequence seq_eventid start 1000;
create sequence seq_configid start 1000;
create sequence seq_priceid start 1000;
create sequence ticket_groupid_seq start 1000;
create sequence attrib_set_id start 1000;
create sequence seq_list start 1000;
create sequence inv_id_sequence start 1000;
create sequence group_agent_settingid start 1000;
create sequence seq_agentid start 1000;

create table eventinfo (
    eventid bigint primary key, config_id bigint, unitid text, code text, mgr_id text, category text,
    eventname text, description text, address1 text, address2 text, city text, state text, region text,
    country text, start_date date, end_date date, starttime text, endtime text, update_desc text,
    internalcomments text, mgr_st_desc text, ebee_st_desc text, email text, phone text, event_type text,
    comments text, evt_level text, price_id text, status text, created_by text, created_at timestamp,
    updated_by text, updated_at timestamp, listebee text, role text, listtype text, pblview_ok text,
    type text, premiumlevel text, photourl text, tags text, descriptiontype text, attendeepagephoto text,
    venue text, latitude text, longitude text, showlogin text, source text, showinhomepage text
);
create table event_config (eventid bigint, rsvp_type text, rsvp_limit text);
create table config (config_id bigint, name text, value text);
create table event_group (eventid bigint, groupid text);
create table event_tags (eventid bigint, tags text);
create table event_currency (eventid bigint, currency_code text);
create table attendee_profile_options (eventid bigint, profileoption text, required text);

create table price (
    price_id bigint, evt_id bigint, ticket_name text, description text, ticket_price numeric,
    start_date date, end_date date, max_ticket integer, ticket_category text, sold_qty integer,
    min_qty integer, max_qty integer, ticket_type text, starttime text, endtime text, status text,
    networkcommission numeric, process_fee numeric, partnerlimit integer
);
-- Ticket group ids and their event ids are compared with clone_map's text columns.
create table event_ticket_groups (
    eventid text, ticket_groupid text, groupname text, position integer, date text, description text,
    tickettype text, grouptype text, showname_yn text, showdesc_yn text
);
create table group_tickets (ticket_groupid text, price_id bigint, position integer);
create table clone_map (oldid text, newid text, idtype text, oldrefid text, newrefid text);

create table custom_attrib_master (purpose text, groupid text, attrib_setid text, created timestamp);
create table custom_attribs (
    attrib_setid text, attrib_id integer, rows integer, cols integer, textboxsize integer,
    attribname text, attribtype text, isrequired text
);
create table custom_attrib_options (attrib_setid text, attrib_id integer, option text, option_val text);

create table payment_types (
    userid text, refid text, purpose text, paytype text, status text,
    attrib_1 text, attrib_2 text, attrib_3 text, attrib_4 text, attrib_5 text
);
create table configure_looknfeel (
    refid text, unitid text, idtype text, pagetitle text, headerhtml text, postloginheaderhtml text,
    navhtml text, footerhtml text
);
create table email_templates (
    groupid text, unitid text, purpose text, fromemail text, replytoemail text, textformat text,
    htmlformat text, subjectformat text, header text, footer text, headertype text, footertype text
);
create table user_custom_roller_themes (userid text, themecode text, module text, content text, cssurl text, refid text);
create table user_roller_themes (userid text, themecode text, module text, cssurl text, themetype text, refid text);

create table mail_list (
    list_id bigint primary key, list_desc text, unit_id text, role text, list_name text, manager_id text,
    created_at timestamp, created_by text, updated_at timestamp, updated_by text, unsubmess text
);
create table group_mail_list (groupid text, list_id bigint, group_type text);

create table group_agent_settings (
    settingid bigint primary key, saleslimit text, commtype text, tagline text, salecommission text,
    groupid bigint, purpose text, description text, showagents text, approvaltype text, header text,
    terms_conditions text, created_dt timestamp, enableparticipant text, enablenetworkticketing text,
    participationtype text, nts_approvaltype text, webeditable text, socialeditable text, webshare text,
    friendshare text
);
create table group_agent (
    agentid bigint primary key, settingid bigint, userid text, title text, message text, goalamount text,
    showsales text, status text, customised text, created_at timestamp
);
create table manual_nts_events (eventid bigint, userid text, status text);

create table user_profile (user_id text primary key, email text, first_name text, last_name text);
create table member_preference (user_id text, pref_name text, pref_value text);
create table invitation_from (
    inv_id bigint, from_id text, invdate timestamp, message text, subject text, groupid text, inv_type text
);
create table invitation_to (inv_id bigint, to_id text, visit_count integer);
create table invited_emails (userid text, purpose text, email text, invited_at timestamp);

-- A member's preference, or the default when the member has none by that name.
create function getMemberPref(text, text, text) returns text as $$
    select coalesce((select pref_value from member_preference where user_id = $1 and pref_name = $2), $3)
$$ language sql;

insert into email_templates (unitid, purpose, textformat, htmlformat) values ('13579', 'INVITETOEVENT',
'Hello,

#**firstname**# #**lastname**# invites you to the #**page**# "#**name**#".

#**personalmessage**#

See it at #**url**#',
'<p>Hello,</p><p>#**firstname**# #**lastname**# invites you to the #**page**# <b>#**name**#</b>.</p><p>#**personalmessage**#</p><p>See it at <a href="#**url**#">#**url**#</a></p>');
