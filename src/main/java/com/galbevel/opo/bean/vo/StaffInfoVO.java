/*
 * Carries one staff member's profile as plain data: verification flags, account identity, contact
 * details, identity document, personal background, home region, education and a list of
 * StaffResumeVO entries. It has no logic, and each accessor reads or writes one field directly. No
 * constructor is declared, so a new instance starts with 0 in the int flags and null everywhere
 * else. Dates such as birthday, graduation and lastTimeUpdateEducate are plain strings, so their
 * format is whatever the supplier of the value uses, and nothing here parses or checks them.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

/**
 * 员工信息
 */
public class StaffInfoVO {
    /**
     * The three int flags have getters but no setters, so nothing in this class changes them; the
     * meaning of each value is not defined here.
     */
    private int isComplete;
    private int isCheckCardId;
    private int isCheckEducated;
    /**
     * userId and username are exposed only through getters, so they also cannot be changed through
     * this class.
     */
    private String userId;
    private String username;
    /**
     * The display name and avatar reference are replaced as given by their setters, with no
     * validation.
     */
    private String name;
    private String userImage;
    private String mobile;
    /**
     * The contact fields are stored unchecked, so an empty or null value is kept exactly as
     * passed.
     */
    private String email;
    private String contactTel;
    private String gender;
    private String birthday;
    /**
     * Document type and number are separate fields, and nothing here keeps them consistent when
     * only one of them is set.
     */
    private String certificateType;
    private String certificateNum;
    private String maritalStatus;
    private String politicsStatus;
    private String nation;
    private String nativePlace;
    private String address;
    /**
     * Each region level is an id and name pair held in separate fields; setting an id does not
     * update its name, so both must be set together.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;
    private String education;
    private String educationNum;
    private String graduation;
    private String major;
    /**
     * lastTimeUpdateEducate has only a getter, so it is read-only through this class.
     */
    private String lastTimeUpdateEducate;
    private String hobby;
    private String speciality;
    /**
     * getResume returns the stored list itself, so changes a caller makes to that list show up in
     * this object.
     */
    private List<StaffResumeVO> resume;

    public int getIsComplete() {
        return isComplete;
    }

    public int getIsCheckCardId() {
        return isCheckCardId;
    }

    public int getIsCheckEducated() {
        return isCheckEducated;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getPoliticsStatus() {
        return politicsStatus;
    }

    public void setPoliticsStatus(String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationNum() {
        return educationNum;
    }

    public void setEducationNum(String educationNum) {
        this.educationNum = educationNum;
    }

    public String getGraduation() {
        return graduation;
    }

    public void setGraduation(String graduation) {
        this.graduation = graduation;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getLastTimeUpdateEducate() {
        return lastTimeUpdateEducate;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public List<StaffResumeVO> getResume() {
        return resume;
    }

    /**
     * Stores the given list reference without copying; passing null makes getResume return null.
     */
    public void setResume(List<StaffResumeVO> resume) {
        this.resume = resume;
    }
}
