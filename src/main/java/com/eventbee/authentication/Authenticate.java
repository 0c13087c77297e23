/*
 * Holds the signed-in user's ids, unit and role, fixed at construction, plus a public UserInfo map
 * that stays mutable.
 */
package com.eventbee.authentication;

import java.util.HashMap;

/** The signed-in user, kept in the session as authData. UserInfo holds FirstName and LastName. */
public class Authenticate {
    /**
     * Public and mutable: any code holding this session object can change its entries.
     */
    public HashMap UserInfo = new HashMap();
    private final String userID, loginName, unitID, unitName, roleName;

    public Authenticate(String userID, String loginName, String unitID, String unitName, String roleName) {
        this.userID = userID;
        this.loginName = loginName;
        this.unitID = unitID;
        this.unitName = unitName;
        this.roleName = roleName;
    }

    public String getUserID() { return userID; }
    public String getLoginName() { return loginName; }
    public String getUnitID() { return unitID; }
    public String getUnitName() { return unitName; }
    public String getRoleName() { return roleName; }
}
