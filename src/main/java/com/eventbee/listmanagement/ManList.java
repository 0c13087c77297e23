/*
 * Carries a mailing list's fields into ListDB.addManagerList, which reads them directly.
 */
package com.eventbee.listmanagement;

/** A manager's mailing list. */
public class ManList {
    /**
     * listId has no setter; ListDB.addManagerList fills it from seq_list before inserting.
     */
    String listId, unitId, managerId, listName, listDesc;

    public String getListId() { return listId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
    public void setManagerId(String managerId) { this.managerId = managerId; }
    public void setListName(String listName) { this.listName = listName; }
    public void setListDesc(String listDesc) { this.listDesc = listDesc; }
}
