/*
 * Checks event form data and fills EventInfo objects from request parameters. Each validate method
 * appends error messages to the Vector it is given and returns that same Vector. This lets
 * validateEventInfo chain every check and report all failing fields at once instead of stopping at
 * the first. fillEventData trims most text fields and parses the two time fields with getDateTime,
 * and validateEventInfo reads those same fields back. dateValidity parses with the instance's
 * shared SDF field.
 */
package com.alrozo.validations;

import com.eventbee.event.DateTime;
import com.eventbee.event.EventInfo;
import com.eventbee.general.EventbeeLogger;
import com.eventbee.general.formatting.EventbeeStrings;
import com.genutil.general.GenericValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class EventValidator {

	public EventValidator() {
	}

	/**
	 * The pattern matches the month-day-year string that dateValidity builds. dateValidity
	 * switches it to strict parsing, so an impossible value such as month 13 is rejected instead
	 * of rolling over.
	 */
	SimpleDateFormat SDF = new SimpleDateFormat( "MM-dd-yyyy" );

	/**
	 * Only an empty string level is flagged; null passes, because validateSelect compares against
	 * "".
	 */
	public Vector validateEventLevel(EventInfo eventInfo)
  {
   Vector errors=new Vector();
   return  validateSelect(eventInfo.getEvtLevel(),"Eventlevel",errors);
  }

/**
 * All checks are skipped when code is null or blank, which is what fillEventData produces by
 * setting code to "". Otherwise three independent checks run (length limits of 40 and 1, the
 * character rule, and the existence lookup), so one code can add up to three messages.
 */
public Vector validateEventCode(String code,Vector errors){
		if(code!=null&&code.trim().length()>0){
		errors=validateString(code,"Beeport URL",40,1,errors);
		if(!GenericValidator.checkCodeValidity(code.trim())){
		errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.event.url.empty","Beeport URL should be in letters and numbers only"));
		}
		// Both sides are lowercased, the code here and the column in the SQL, so "ABC" matches a
		// stored "abc".
		if(GenericValidator.isCodeAlreadyExists(code.trim().toLowerCase(),"select * from eventinfo where lower(code)=?")){
		errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.event.url.exists","Beeport URL already exist"));
		}
	}
	return errors;
}


	/**
	 * Works in two stages. The generic string check runs first with 0 for both limits, and only a
	 * value that passes it is matched exactly, case-sensitively, against the category codes. An
	 * exception in either stage becomes a format message instead of propagating.
	 * validateIsSubCategory, validateIsCountry and validateTimeZone follow the same pattern with
	 * their own lists.
	 */
	public Vector validateIsCategory(String val, String name, Vector errors) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);

		try {
			statusObj = GenericValidator.isValidStr(val, name, 0, 0);

			if (!statusObj.getStatus()) {
				errors.add(statusObj.getErrorMsg());
			} else {
				if (!java.util.Arrays.asList(EventbeeStrings.getCategoryCodes()).contains(val)) {
					statusObj.setStatus(true);
					statusObj.setErrorCode("errors.event.category.notsupported", val + " is not a supported category", new String[]{val});
					errors.add(statusObj.getErrorMsg());
				}
			}
		} catch (Exception e) {
			statusObj.setStatus(true);
			statusObj.setErrorCode("errors.event.category.invalid.format", "Category attribute is not in supported format");
			errors.add(statusObj.getErrorMsg());
		}

		return errors;
	}

	public Vector validateIsSubCategory(String val, String name, Vector errors) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);

		try {
			statusObj = GenericValidator.isValidStr(val, name, 0, 0);

			if (!statusObj.getStatus()) {
				errors.add(statusObj.getErrorMsg());
			} else {
				if (!java.util.Arrays.asList(EventbeeStrings.getSubCategoryNames()).contains(val)) {
					statusObj.setStatus(true);
					statusObj.setErrorCode("errors.event.subcategory.notsupported", val + " is not a supported subcategory", new String[]{val});
					errors.add(statusObj.getErrorMsg());
				}
			}
		} catch (Exception e) {
			statusObj.setStatus(true);
			statusObj.setErrorCode("errors.event.subcategory.invalid.format", "SubCategory attribute is not a supported format");
			errors.add(statusObj.getErrorMsg());
		}

		return errors;
	}

	public Vector validateIsCountry(String val, String name, Vector errors) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);

		try {
			statusObj = GenericValidator.isValidStr(val, name, 0, 0);

			if (!statusObj.getStatus()) {
				errors.add(statusObj.getErrorMsg());
			} else {
				if (!java.util.Arrays.asList(EventbeeStrings.getCountryCodes()).contains(val)) {
					statusObj.setStatus(true);
					statusObj.setErrorCode("errors.event.country.notsupported", val + " is not a supported Country", new String[]{val});
					errors.add(statusObj.getErrorMsg());
				}
			}
		} catch (Exception e) {
			statusObj.setStatus(true);
			statusObj.setErrorCode("errors.event.country.invalid.format", "Country attribute is not a supported format");
			errors.add(statusObj.getErrorMsg());
		}

		return errors;
	}

	/**
	 * State is checked only when country is "USA", "India" or "UK", and that same string selects
	 * the state list. For any other country, including null, nothing is added even if state is
	 * empty.
	 */
	public Vector validateIsState(String val, String name, Vector errors, String country) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);

		try {
			if ("USA".equals(country) || "India".equals(country) || "UK".equals(country)) {
				statusObj = GenericValidator.isValidStr(val, name, 0, 0);

				if (!statusObj.getStatus()) {
					errors.add(statusObj.getErrorMsg());
				} else {
					if (!java.util.Arrays.asList(EventbeeStrings.getStatesCodes(country)).contains(val)) {
						statusObj.setStatus(true);
						statusObj.setErrorCode("errors.event.state.notsupported", val + " is not a supported state", new String[]{val});
						errors.add(statusObj.getErrorMsg());
					}
				}
			}
		} catch (Exception e) {
			statusObj.setStatus(true);
			statusObj.setErrorCode("errors.event.state.invalid.format", "state attribute is not a supported format");
			errors.add(statusObj.getErrorMsg());
		}

		return errors;
	}

	public Vector validateTimeZone(String val, String name, Vector errors) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);

		try {
			statusObj = GenericValidator.isValidStr(val, name, 0, 0);

			if (!statusObj.getStatus()) {
				errors.add(statusObj.getErrorMsg());
			} else {
				if (!java.util.Arrays.asList(com.eventbee.event.DateTime.TIME_ZONE_KEYVALS).contains(val)) {
					statusObj.setStatus(true);
					statusObj.setErrorCode("errors.event.timezone.notsupported", val + " is not a supported time zone", new String[]{val});
					errors.add(statusObj.getErrorMsg());
				}
			}
		} catch (Exception e) {
			statusObj.setStatus(true);
			statusObj.setErrorCode("errors.event.timezone.invalid.format", "Time Zone attribute is not a supported format");
			errors.add(statusObj.getErrorMsg());
		}

		return errors;
	}

	/**
	 * Keeps going after failures, so messages come out in field order: name, code, description,
	 * category, subcategory, street, city, country, state, start, end, time zone and email. Name
	 * uses limits 100 and 4, and city uses 100 and 2.
	 */
	public Vector validateEventInfo(EventInfo eventinfo) {
		Vector errors = new Vector();
		errors = validateString(eventinfo.getEventName(), com.genutil.general.GetPropertyValue.getValue("label.event.name", "Event name", null), 100, 4, errors);
		errors=validateEventCode(eventinfo.getCode(),errors);
		errors = validateIsEmpty(eventinfo.getDescription(), com.genutil.general.GetPropertyValue.getValue("label.event.description", "Description", null), errors);
		errors = validateIsCategory(eventinfo.getCategory(), com.genutil.general.GetPropertyValue.getValue("label.event.category", "Category", null), errors);
		errors = validateIsSubCategory(eventinfo.getEventType(), com.genutil.general.GetPropertyValue.getValue("label.event.subcategory", "subCategory", null), errors);
		errors = validateIsEmpty(eventinfo.getAddress1(), com.genutil.general.GetPropertyValue.getValue("label.event.address", "Street", null), errors);
		errors = validateString(eventinfo.getCity(), com.genutil.general.GetPropertyValue.getValue("label.event.city", "City", null), 100, 2, errors);
		errors = validateIsCountry(eventinfo.getCountry(), com.genutil.general.GetPropertyValue.getValue("label.event.country", "Country", null), errors);
		errors = validateIsState(eventinfo.getState(), com.genutil.general.GetPropertyValue.getValue("label.event.state", "State", null), errors,eventinfo.getCountry());
		// With no second date, dateValidity compares against the current time, so the start must
		// lie after now.
		errors = dateValidity(eventinfo.getStartDate(), null, "", com.genutil.general.GetPropertyValue.getValue("label.event.starttime", "Start time", null), com.genutil.general.GetPropertyValue.getValue("label.event.currenttime", "Current Date", null), errors);
		// An end equal to the start passes, while an end before the start adds an error.
		errors = dateValidity(eventinfo.getEndDate(), eventinfo.getStartDate(), "", com.genutil.general.GetPropertyValue.getValue("label.event.endtime", "End date", null), com.genutil.general.GetPropertyValue.getValue("label.event.starttime", "Start time", null), errors);
		errors = validateTimeZone(eventinfo.getTimeZone(), com.genutil.general.GetPropertyValue.getValue("label.event.timezone", "Time Zone", null), errors);
		errors=validateEmail(eventinfo.getContactEmail(),com.genutil.general.GetPropertyValue.getValue("label.event.email", "Contact Email", null),errors);
		return errors;
	}

	/**
	 * Both dates must be non-null. Equal dates pass; otherwise todate must be strictly after
	 * fromdate.
	 */
	public Vector validateDates(Date fromdate, Date todate, String msg, Vector errors) {
		if (!todate.equals(fromdate)) {
			if (!todate.after(fromdate)) {
				errors.add(msg);
				return errors;
			}
		}
		return errors;
	}

	public Vector validateEmail(String val, String name, Vector errors) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);
		com.eventbee.general.StatusObj stobj = GenericValidator.isValidEmail(val, name);

		if (!stobj.getStatus()) {
			errors.add(stobj.getErrorMsg());
		}

		return errors;
	}

	public Vector validateNumeric(String val, String name, Vector errors) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);
		com.eventbee.general.StatusObj stobj = GenericValidator.isValidNumber(val, name, "integer");

		if (!stobj.getStatus()) {
			errors.add(stobj.getErrorMsg());
		}

		return errors;
	}

	/**
	 * Only "" and a single space count as empty; null and "  " pass. Fields from fillEventData are
	 * trimmed by verifyStr first, so blank input arrives here as "".
	 */
	public Vector validateIsEmpty(String val, String name, Vector errors) {

		if ("".equals(val)) {
			errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.empty", name + " is empty", new String[]{name}));
		} else if (" ".equals(val)) {
			errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.empty", name + " is empty", new String[]{name}));
		}

		return errors;
	}

	public Vector validateSelect(String val, String name, Vector errors) {

		if ("".equals(val)) {
			errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.select", "Select " + name, new String[]{name}));
		}

		return errors;
	}

	/**
	 * val must be non-null. Only the exact lowercase "false" fails, and name goes into the key, so
	 * name "terms" gives errors.event.terms.select.
	 */
	public Vector validateIsCheck(String val, String name, Vector errors) {
		if (val.equals("false")) {
			errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.event." + name + ".select", "Select " + name, new String[]{name}));
		}

		return errors;
	}

	public Vector validateEquals(String val1, String val2, String msg, Vector errors) {

		if (!val1.equals(val2)) {
			errors.add(msg);
		}

		return errors;
	}

	public Vector validateString(String val, String name, int maxlength, int minlength, Vector errors) {
		com.genutil.general.ErrorStatusObj statusObj = new com.genutil.general.ErrorStatusObj(false, null);
		com.genutil.general.ErrorStatusObj stobj = GenericValidator.isValidStr(val, name, maxlength, minlength);

		if (!stobj.getStatus()) {
			errors.add(stobj.getErrorMsg());
		}

		return errors;
	}

	/**
	 * Runs three stages, each only after the previous one succeeds. First both DateTimes are
	 * converted with getExactDateTime. Then the raw month, day and year are parsed strictly with
	 * SDF. Finally datetime must be equal to or after the second date. When secondPara is null,
	 * fromDate keeps the current time it was created with.
	 */
	public Vector dateValidity(DateTime datetime, Object secondPara, String Message, String name, String secondParaName, Vector errors) {
		int IsValidate = 1;
		SDF.setLenient(false);

		Date toDate = new Date();
		Date fromDate = new Date();

		try {
			if (secondPara != null)
				fromDate = ((DateTime) secondPara).getExactDateTime();

			toDate = datetime.getExactDateTime();
		} catch (Exception e) {
			IsValidate = 0;
			errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.date.invalid.format", name + " is not in valid format " + Message, new String[]{name}));
		}

		if (IsValidate != 0) {
			try {
				// A month of "02" with day "30" makes the strict parse throw, so the invalid-date
				// message is added and the ordering check is skipped.
				String date = datetime.getMonth() + "-" + datetime.getDay() + "-" + datetime.getYear();
				SDF.parse(date.trim());
			} catch (ParseException e) {
				IsValidate = 0;
				errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.date.invalid", name + " is not valid" + Message, new String[]{name}));
			}

			if (IsValidate != 0) {
				if (!toDate.equals(fromDate)) {
					if (!toDate.after(fromDate)) {
						errors.add(com.genutil.general.ErrorStatusObj.getErrorMsg("errors.date.after", name + " is after  " + secondParaName, new String[]{name, secondParaName}));
					}
				}
			}

		}

		return errors;
	}

	/**
	 * fromdate's time goes into toDate and todate's into fromDate; this swap is harmless because
	 * only day, month and year are compared. Any option other than "No" (in any case), including
	 * null, requires both dates to fall on the same calendar day. A conversion exception adds
	 * nothing.
	 */
	public Vector recValidity1(DateTime fromdate, DateTime todate, Vector errors, String reccurenceOption) {
		Date toDate = new Date();
		Date fromDate = new Date();
		int IsValidate = 1;

		try {
			fromDate = todate.getExactDateTime();
			toDate = fromdate.getExactDateTime();
		} catch (Exception e) {
			IsValidate = 0;
		}

		if (IsValidate != 0) {
			if (!("No").equalsIgnoreCase(reccurenceOption)) {
				// These deprecated Date getters read their fields in the JVM's default time zone.
				if (((toDate.getDate() != fromDate.getDate()) ||
				    (toDate.getMonth() != fromDate.getMonth())) ||
				    (toDate.getYear() != fromDate.getYear()))
			{	errors.add("Recurrence is only for single day events");	}
			}
		}

		return errors;
	}

	/**
	 * Null, empty and non-integer values fail parseInt and get the "Enter Valid number" message.
	 * For example, "7" passes while "7.5" fails.
	 */
	public Vector DaysEmpty(Vector errors, String days) {
		int IsValidate = 1;

		try {
			Integer.parseInt(days);
		} catch (Exception e) {
			IsValidate = 0;
			errors.add("Enter Valid number for  days");
		}

		if (IsValidate != 0) {
			if ((days == null) || ("".equals(days))) {
				errors.add("For every number of days is empty");
			}
		}

		return errors;
	}

	public static String verifyStr(String str) {
		if (str == null)
			str = "";

		return str.trim();
	}

	/**
	 * Splits the text on "-", then splits the third part on a space into year and time, then
	 * splits the time on ":". Single-digit parts gain a leading zero, so "3-7-YYYY 9:5" gives
	 * month "03", day "07", hour "09" and minute "05". A missing part falls back to an unpadded
	 * "0", a missing year stays unset, and seconds are ignored.
	 */
	public static DateTime getDateTime(String str) {
		DateTime datetime = new DateTime();

		if (str != null) {
			StringTokenizer st = new StringTokenizer(str, "-");
			String month = "0";

			if (st.hasMoreTokens()) {
				month = st.nextToken();

				if (month.length() == 1)
					month = "0" + month;
			}

			datetime.setMonth(month);

			String day = "0";

			if (st.hasMoreTokens()) {
				day = st.nextToken();

				if (day.length() == 1)
					day = "0" + day;
			}

			datetime.setDay(day);

			// st is swapped for a tokenizer over the remaining text. If nothing follows the day,
			// st stays exhausted and the year, hour and minute keep their defaults.
			if (st.hasMoreTokens()) {
				st = new StringTokenizer(st.nextToken()," ");
			}

			if (st.hasMoreTokens()) {
				datetime.setYear(st.nextToken());
			}
			if (st.hasMoreTokens()) {
				st = new StringTokenizer(st.nextToken(),":");
			}

			String hour = "0";

			if (st.hasMoreTokens()) {
				hour = st.nextToken();

				if (hour.length() == 1)
					hour = "0" + hour;
			}

			datetime.setHour(hour);

			String minute = "0";

			if (st.hasMoreTokens()) {
				minute = st.nextToken();

				if (minute.length() == 1)
					minute = "0" + minute;
			}

			datetime.setMinute(minute);
		}
		EventbeeLogger.log("com.eventbee.main",EventbeeLogger.DEBUG,"EventValidator.java","null","date........"+datetime.getDisplayDateTime(),null);
		return datetime;
	}

	/**
	 * type, isPublic and descriptionType default to "event", "PBL" and "text" when absent. Level,
	 * code, search flag, recurrence option and RSVP type are always fixed here. Time zone and
	 * email are passed through untrimmed and may be null.
	 */
	public void fillEventData(HttpServletRequest request, EventInfo eventInfo) {
		String type = request.getParameter("type");
		String listType = request.getParameter("isPublic");
		String descType = request.getParameter("descriptionType");
		if (type == null)
			type = "event";
		eventInfo.setEventInfoType(type);

		if (listType == null)
			listType = "PBL";
		eventInfo.setEventListType(listType);

		if (descType == null)
			descType = "text";

		eventInfo.setEventName(verifyStr(request.getParameter("name")));
		eventInfo.setEvtLevel("2");
		eventInfo.setCode("");
		eventInfo.setDescription(verifyStr(request.getParameter("description")));
		eventInfo.setDescriptionType(verifyStr(descType));
		eventInfo.setStartDate(getDateTime(request.getParameter("startTime")));
		eventInfo.setEndDate(getDateTime(request.getParameter("endTime")));
		eventInfo.setCategory(verifyStr(request.getParameter("category")));
		eventInfo.setEventType(verifyStr(request.getParameter("subCategory")));
		eventInfo.setAddress1(verifyStr(request.getParameter("street")));
		eventInfo.setCity(verifyStr(request.getParameter("city")));
		eventInfo.setState(verifyStr(request.getParameter("state")));
		eventInfo.setCountry(verifyStr(request.getParameter("country")));
		eventInfo.setTimeZone(request.getParameter("timeZone"));
		eventInfo.setContactPhone(verifyStr(request.getParameter("contactPhone")));
		eventInfo.setContactEmail(request.getParameter("email"));
		eventInfo.setSearchAllowed(verifyStr("yes"));
		eventInfo.setComments(verifyStr(request.getParameter("comments")));
		eventInfo.setUrlMap(verifyStr(request.getParameter("urlMap")));
		eventInfo.setTags(verifyStr(request.getParameter("tags")));
		eventInfo.getReccurenceEvent().setOption("No");
		eventInfo.setRsvpType("0");
	}
}
