/*
 * Education check result: certificate number, level, school and specialty, each with a getter and
 * setter.
 */
package com.galbevel.opo.bean.vo;

/**
 * 学历校验结果
 */
public class CheckEducationVO {
    private String cerNo;
    private String level;
    private String school;
    private String specialty;

    public String getCerNo() {
        return cerNo;
    }

    public void setCerNo(String cerNo) {
        this.cerNo = cerNo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }
}
