/*
 * Holds the logged-in user: account ids, names, phone number, session key, an audio-broadcast
 * flag, and nested staff, organisation list and bound-organisation objects. Most fields are
 * read-only here; only name, phoneNumber and isAudioBroadcast have setters.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

/**
 * 登录用户
 */
public class UserVO {
    /**
     * id is a primitive long that defaults to 0, while staffId is a boxed Long that may be null,
     * so a caller unboxing it must check for null first.
     */
    private long id;
    private Long staffId;
    private String username;
    private String name;
    private String phoneNumber;
    private String sessionKey;
    private int isAudioBroadcast;
    private StaffInfoVO _staff;
    private List<OrgVO> _org;
    private BindOrgVO _ssoOrg;

    public long getId() {
        return id;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getUsername() {
        return username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getIsAudioBroadcast() {
        return isAudioBroadcast;
    }

    public void setIsAudioBroadcast(int isAudioBroadcast) {
        this.isAudioBroadcast = isAudioBroadcast;
    }

    public StaffInfoVO get_staff() {
        return _staff;
    }

    public List<OrgVO> get_org() {
        return _org;
    }

    public BindOrgVO get_ssoOrg() {
        return _ssoOrg;
    }
}
