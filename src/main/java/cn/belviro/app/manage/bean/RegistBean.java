/*
 * Holds one user account record under a single data object, on top of what BaseBean provides.
 * DataBean gathers identity fields (id, username, name, mobile, imgpath, invitationcode), account
 * figures (integrate, remainmoney, couponsize, messagesize), status values kept as ints
 * (auditstatus, identityapprove, isCompany), a company name, and usage totals kept as strings.
 * Every accessor is a plain get or set, so no value is checked, trimmed or converted on the way in
 * or out.
 */
package cn.belviro.app.manage.bean;

public class RegistBean extends BaseBean {

    /**
     * A single object, not a list; null until set, so callers must null-check it before reading
     * any account field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an enclosing RegistBean.
     */
    public static class DataBean {
        private int id;
        private String username;
        private String name;
        private String invitationcode;
        private String imgpath;
        /**
         * integrate and the size counters are int, so an unset count reads 0 and cannot be told
         * apart from a real 0.
         */
        private int integrate;
        /**
         * A double; an unset balance reads 0.0.
         */
        private double remainmoney;
        private String mobile;
        /**
         * auditstatus, identityapprove and isCompany are ints rather than booleans, so their
         * meaning rests on the numeric codes callers compare against; the getter for isCompany is
         * getIsCompany.
         */
        private int auditstatus;
        private int identityapprove;
        private int isCompany;
        private int couponsize;
        private int messagesize;
        private String companyName;
        /**
         * totalRentHours, emissions and fuel are strings, so any arithmetic on them needs parsing
         * first, and parsing a non-numeric value throws NumberFormatException.
         */
        private String totalRentHours;
        private String emissions;
        private String fuel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public int getIntegrate() {
            return integrate;
        }

        public void setIntegrate(int integrate) {
            this.integrate = integrate;
        }

        public double getRemainmoney() {
            return remainmoney;
        }

        public void setRemainmoney(double remainmoney) {
            this.remainmoney = remainmoney;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }

        public int getIdentityapprove() {
            return identityapprove;
        }

        public void setIdentityapprove(int identityapprove) {
            this.identityapprove = identityapprove;
        }

        public int getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(int isCompany) {
            this.isCompany = isCompany;
        }

        public int getCouponsize() {
            return couponsize;
        }

        public void setCouponsize(int couponsize) {
            this.couponsize = couponsize;
        }

        public int getMessagesize() {
            return messagesize;
        }

        public void setMessagesize(int messagesize) {
            this.messagesize = messagesize;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTotalRentHours() {
            return totalRentHours;
        }

        public void setTotalRentHours(String totalRentHours) {
            this.totalRentHours = totalRentHours;
        }

        public String getEmissions() {
            return emissions;
        }

        public void setEmissions(String emissions) {
            this.emissions = emissions;
        }

        public String getFuel() {
            return fuel;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }
    }
}
