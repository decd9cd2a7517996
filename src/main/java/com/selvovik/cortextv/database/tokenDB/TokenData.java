/*
 * Plain holder for one TokenData row, with one field per table column. The DAO fills it through
 * the no-argument constructor and setters when reading, and reads its getters when binding writes.
 */
package com.selvovik.cortextv.database.tokenDB;

public class TokenData {

    /**
     * Primary key. As a primitive it defaults to 0 until set, and it is written as 0 if never
     * assigned.
     */
    private int ID;

    /**
     * These String fields, like the Long and Integer ones, may be null and are stored as SQL NULL;
     * reads map NULL back to null.
     */
    private String roomNo,tokenNo,doctorName;
    private Long lastUpdatedTime;
    private String companyID;
    private Integer callCnt;
    private String department;
    /**
     * A primitive like ID, matching the NOT NULL doctorId column; if never set it is 0.
     */
    private int doctorId;
    private String createdDate;

    public TokenData(){}

    /**
     * The argument order follows the table's column order, which is also the order the insert
     * statement binds.
     */
    public TokenData(int ID, String roomNo, String tokenNo, String doctorName, Long lastUpdatedTime, String companyID, Integer callCnt, String department, int doctorId, String createdDate) {
        this.ID = ID;
        this.roomNo = roomNo;
        this.tokenNo = tokenNo;
        this.doctorName = doctorName;
        this.lastUpdatedTime = lastUpdatedTime;
        this.companyID = companyID;
        this.callCnt = callCnt;
        this.department = department;
        this.doctorId = doctorId;
        this.createdDate = createdDate;
    }

    public int getID() {
        return ID;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getCompanyID() {
        return companyID;
    }

    public Integer getCallCnt() {
        return callCnt;
    }

    public String getDepartment() {
        return department;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setCallCnt(Integer callCnt) {
        this.callCnt = callCnt;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
