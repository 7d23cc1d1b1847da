/*
 * Describes an organization and a staff member's place in it: names, codes, nature fields, images,
 * a default flag, an e-shop flag, its job posts and a list of nested OrgVO children. The orgs list
 * makes the type a tree, and isStoreManager walks that list looking for the storeManager job code.
 * Most members are plain accessors with no validation, and unset int fields read 0 while the
 * boolean reads false.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

public class OrgVO {

    /**
     * id and orgId are separate primitive ints that are both 0 when unset, while mainOrgId is held
     * as a String.
     */
    private int id;
    private String orgName;
    private String name;
    private String code;
    private String organizationCode;
    private String natureName;
    private String natureCode;

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    private String staffName;
    private Integer isDefault;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    private String jobName;


    private List<JobVO> jobposts;
    /**
     * A boolean field named isSelect gets the accessor pair isSelect and setSelect rather than
     * getIsSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private int orgId;

    private String mainOrgId;
    private String mainOrgCode;

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    private String coverUrl;
    private String userImage;
    private String shortName;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getMainOrgId() {
        return mainOrgId;
    }

    public void setMainOrgId(String mainOrgId) {
        this.mainOrgId = mainOrgId;
    }

    public String getMainOrgCode() {
        return mainOrgCode;
    }

    public void setMainOrgCode(String mainOrgCode) {
        this.mainOrgCode = mainOrgCode;
    }

    private String mainOrgName;

    /**
     * Child organizations, which isStoreManager iterates directly, so this list must be set before
     * that call; an empty list is fine and simply gives false.
     */
    private List<OrgVO> orgs;
    private String natureId;

    public String getNatureId() {
        return natureId;
    }

    public void setNatureId(String natureId) {
        this.natureId = natureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OrgVO> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<OrgVO> orgs) {
        this.orgs = orgs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getNatureName() {
        return natureName;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public String getNatureCode() {
        return natureCode;
    }

    public void setNatureCode(String natureCode) {
        this.natureCode = natureCode;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public List<JobVO> getJobposts() {
        return jobposts;
    }

    public void setJobposts(List<JobVO> jobposts) {
        this.jobposts = jobposts;
    }


    private int isEShop;  //1 是电商/ 0 不是

    public int getIsEShop() {
        return isEShop;
    }

    public void setIsEShop(int isEShop) {
        this.isEShop = isEShop;
    }

    public String getMainOrgName() {
        return mainOrgName;
    }

    public void setMainOrgName(String mainOrgName) {
        this.mainOrgName = mainOrgName;
    }

    /**
     * Returns true when any job post of a child in orgs has the code storeManager, and this
     * object's own jobposts list is not examined. For example, orgs holding A with no posts and
     * then B with posts clerk and storeManager gives true once B is reached. A child whose
     * jobposts is null is skipped, but a null orgs list throws NullPointerException at the loop.
     */
    public boolean isStoreManager() {
        boolean isStoreManager = false;
        // Only direct children are checked, so grandchildren in a child's own orgs list are never
        // visited.
        for (OrgVO orgVO : getOrgs()) {
            if (orgVO.getJobposts() != null) {
                for (JobVO jobVO : orgVO.getJobposts()) {
                    // Calling equals on the literal keeps a null jobpostCode from throwing; a post
                    // with a null code just does not match.
                    if ("storeManager".equals(jobVO.getJobpostCode())) {
                        isStoreManager = true;
                        // This break leaves only the inner loop, and the check below then leaves
                        // the outer one, so scanning stops at the first match.
                        break;
                    }
                }
                if(isStoreManager) break;
            }
        }
        return isStoreManager;
    }
}
