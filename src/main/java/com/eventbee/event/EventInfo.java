/*
 * Carries one event's fields as text between the form, the validators and the store.
 * PublishEventAction fills it through EventValidator.fillEventData and its setters, checks it,
 * passes it to EventsManageDB.publishEventToDB, and then reads getEventID from it. The start date,
 * end date and recurrence exist as objects from construction, while every text field starts null.
 */
package com.eventbee.event;

import com.alrozo.validations.EventValidator;
import com.eventbee.general.StatusObj;

import java.util.Vector;

/** An event as entered by its manager, before and after it is stored. */
public class EventInfo {
    /**
     * Every text field starts null. No setter here trims, checks or defaults its value.
     */
    private String evtLevel, code, eventName, description, category, eventType, address1, address2, city, country, state, region, timeZone, contactEmail, contactPhone, comments, urlMap, eventID, userID, longitude, latitude, venue, unitID, eventConfigID, eventStatus, role, eventListatEbee, eventListType, eventInfoType, tags, descriptionType, rsvpType, partnerId, searchAllowed, rsvpLimit;
    /**
     * Null until setEventGroupIDs is called; the array passed in is kept as it is, not copied.
     */
    private String[] eventGroupIDs;
    /**
     * Created with every part null, so getStartDate returns null only after setStartDate(null). A
     * setter replaces the whole object rather than copying its parts.
     */
    private DateTime startDate = new DateTime();
    private DateTime endDate = new DateTime();
    /**
     * Final with no setter, so this one recurrence object lasts as long as the event. Callers
     * change it through getReccurenceEvent, and its option starts as No.
     */
    private final ReccurenceEvent reccurenceEvent = new ReccurenceEvent();

    /**
     * Data is the Vector of messages from EventValidator, with the recurrence check; the status
     * is true when there is a message.
     */
    public StatusObj validateEventInfo() {
        EventValidator validator = new EventValidator();
        // The base checks run first. Their Vector goes into recValidity1 along with both dates and
        // the recurrence option, and whatever recValidity1 returns is taken as the full message
        // list.
        Vector errors = validator.recValidity1(startDate, endDate, validator.validateEventInfo(this), reccurenceEvent.getOption());
        // The count is the number of messages; for example, two messages give status true and
        // count 2.
        return new StatusObj(!errors.isEmpty(), null, errors, errors.size());
    }

    /**
     * Returns the held object itself, so changes made through it change this event; the same holds
     * for getEndDate.
     */
    public DateTime getStartDate() { return startDate; }
    public void setStartDate(DateTime startDate) { this.startDate = startDate; }
    public DateTime getEndDate() { return endDate; }
    public void setEndDate(DateTime endDate) { this.endDate = endDate; }
    public ReccurenceEvent getReccurenceEvent() { return reccurenceEvent; }
    /**
     * Returns the stored array itself, so writing into its slots changes this event.
     */
    public String[] getEventGroupIDs() { return eventGroupIDs; }
    public void setEventGroupIDs(String[] eventGroupIDs) { this.eventGroupIDs = eventGroupIDs; }
    public String getEvtLevel() { return evtLevel; }
    public void setEvtLevel(String evtLevel) { this.evtLevel = evtLevel; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getEventType() { return eventType; }
    public void setEventType(String eventType) { this.eventType = eventType; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public String getContactEmail() { return contactEmail; }
    public void setContactEmail(String contactEmail) { this.contactEmail = contactEmail; }
    public String getContactPhone() { return contactPhone; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public String getComments() { return comments; }
    public void setComments(String comments) { this.comments = comments; }
    public String getUrlMap() { return urlMap; }
    public void setUrlMap(String urlMap) { this.urlMap = urlMap; }
    /**
     * Null until set. PublishEventAction reads it after publishEventToDB to write config and
     * tickets and to report the new id.
     */
    public String getEventID() { return eventID; }
    public void setEventID(String eventID) { this.eventID = eventID; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getVenue() { return venue; }
    public void setVenue(String venue) { this.venue = venue; }
    public String getUnitID() { return unitID; }
    public void setUnitID(String unitID) { this.unitID = unitID; }
    public String getEventConfigID() { return eventConfigID; }
    public void setEventConfigID(String eventConfigID) { this.eventConfigID = eventConfigID; }
    /**
     * PublishEventAction sets "ACTIVE" here before running validation.
     */
    public String getEventStatus() { return eventStatus; }
    public void setEventStatus(String eventStatus) { this.eventStatus = eventStatus; }
    /**
     * PublishEventAction fills this from Authenticate.getRoleName, after the form has been read.
     */
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getEventListatEbee() { return eventListatEbee; }
    public void setEventListatEbee(String eventListatEbee) { this.eventListatEbee = eventListatEbee; }
    public String getEventListType() { return eventListType; }
    public void setEventListType(String eventListType) { this.eventListType = eventListType; }
    public String getEventInfoType() { return eventInfoType; }
    public void setEventInfoType(String eventInfoType) { this.eventInfoType = eventInfoType; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public String getDescriptionType() { return descriptionType; }
    public void setDescriptionType(String descriptionType) { this.descriptionType = descriptionType; }
    public String getRsvpType() { return rsvpType; }
    public void setRsvpType(String rsvpType) { this.rsvpType = rsvpType; }
    public void setPartnerId(String partnerId) { this.partnerId = partnerId; }
    public void setSearchAllowed(String searchAllowed) { this.searchAllowed = searchAllowed; }
    public void setRsvpLimit(String rsvpLimit) { this.rsvpLimit = rsvpLimit; }
}
