/*
 * Holds one queue token: room, doctor, token number, call count and timestamps. Getters for the
 * boxed numbers turn null into 0, so callers can unbox without checks, while the string and date
 * getters pass null through.
 */
package com.selvovik.cortextv.data;

import java.util.Date;

public class Token {
    private String roomNo;
    private String doctorName;
    private String tokenNo;
    private Integer doctorId;
    /**
     * Two fields hold the same id so that either key name fills it; getID reads them as its
     * comment says, e.g. id 0 and ID 7 gives 7.
     */
    private int ID;
    private int id;
    private Long lastUpdatedTime;
    private String companyID;
    private Integer callCnt;
    private String department;
    private Date createdDate;

    // The id may arrive under either "id" or "ID"; prefer the lowercase one when set.
    public int getID() {
        if(id==0) {
            return ID;
        } else {
            return id;
        }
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

    /**
     * A missing time reads as 0L, so it compares below any positive time.
     */
    public Long getLastUpdatedTime() {
        if(lastUpdatedTime==null){
            return 0L;
        } else {
            return lastUpdatedTime;
        }
    }

    public String getCompanyID() {
        return companyID;
    }

    public Integer getCallCnt() {
        if(callCnt==null) {
            return 0;
        } else {
            return callCnt;
        }
    }

    public String getDepartment() {
        return department;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Writes both fields so getID returns the new value whichever field was set before.
     */
    public void setID(int ID) {
        this.ID = ID;
        this.id = ID;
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

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * null reads as 0, the same as in getCallCnt.
     */
    public Integer getDoctorId() {
        if(doctorId==null) {
            return 0;
        } else {
            return doctorId;
        }
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }
}
