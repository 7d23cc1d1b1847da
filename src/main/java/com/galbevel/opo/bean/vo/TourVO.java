/*
 * Holds one shop's tour record as a mutable bean: a shop number and name, a start and end date
 * kept as plain strings, five BigDecimal amounts, a status code, a set of yes/no flags, a ride
 * count, and two lists of image and comment records. It does no computing or checking. Each getter
 * returns the field as stored and each setter overwrites it, so a caller can put any int into a
 * flag or the status. A new instance starts with status 1, each flag at its declared default, null
 * amounts, dates and ride count, and two empty mutable lists.
 */
package com.galbevel.opo.bean.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TourVO {

    /**
     * The five cost amounts start as null, not zero, so code that sums them must handle a missing
     * value. Nothing here adds or rounds them.
     */
    private BigDecimal rent;
    private BigDecimal manpower;
    private BigDecimal live;
    private BigDecimal depreciation;
    private BigDecimal other;
    /**
     * Primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long id;
    /**
     * No check limits the value to the listed codes; setStatus accepts any int.
     */
    private int status = 1;//1草稿，2审批中，3生效，-1终止
    private String shopno;
    private String shop_name;
    /**
     * Both dates are kept as strings with no format check or parsing, so nothing here ensures
     * end_date falls after start_date.
     */
    private String start_date;
    private String end_date;
    /**
     * Every flag from here on uses 1 for yes and 2 for no, so a fresh instance holds 1 or 2 in
     * each. The defaults are yes for is_yugou, is_elf, is_player, is_qrcode and is_cycling, and no
     * for all the others.
     */
    private int is_yugou = 1;//是否预购，1是，2否
    private int is_use_yugou = 2;//1是，2否
    private int is_new_yugou = 2;//1是，2否
    private int is_order_yugou = 2;//1是，2否
    private int is_elf = 1;//1是，2否
    private int is_user_elf = 2;//1是，2否
    private int is_new_elf = 2;//1是，2否
    private int is_player = 1;//1是，2否
    private int is_use_player = 2;//1是，2否
    private int is_qrcode = 1;//1是，2否
    private int is_exact_qrcode = 2;//1是，2否
    private int is_cycling = 1;//开展骑行，1是，2否
    private int is_self_brand = 2;//开展自有品牌，1是，2否
    /**
     * Boxed Integer, unlike the int flags, so it can be null when no count was given.
     */
    private Integer ride_num;
    /**
     * Both lists start empty, so callers can add or iterate without a null check. The setters
     * replace the reference, though, and may store null.
     */
    private List<TourImgVO> shop_imgs=new ArrayList<>();
    private List<TourCommentVO> shop_criticism=new ArrayList<>();

    public int getIs_cycling() {
        return is_cycling;
    }

    public void setIs_cycling(int is_cycling) {
        this.is_cycling = is_cycling;
    }

    public int getIs_self_brand() {
        return is_self_brand;
    }

    public void setIs_self_brand(int is_self_brand) {
        this.is_self_brand = is_self_brand;
    }

    public Integer getRide_num() {
        return ride_num;
    }

    public void setRide_num(Integer ride_num) {
        this.ride_num = ride_num;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShopno() {
        return shopno;
    }

    public void setShopno(String shopno) {
        this.shopno = shopno;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public BigDecimal getRent() {
        return rent;
    }

    public void setRent(BigDecimal rent) {
        this.rent = rent;
    }

    public BigDecimal getManpower() {
        return manpower;
    }

    public void setManpower(BigDecimal manpower) {
        this.manpower = manpower;
    }

    public BigDecimal getLive() {
        return live;
    }

    public void setLive(BigDecimal live) {
        this.live = live;
    }

    public BigDecimal getDepreciation() {
        return depreciation;
    }

    public void setDepreciation(BigDecimal depreciation) {
        this.depreciation = depreciation;
    }

    public BigDecimal getOther() {
        return other;
    }

    public void setOther(BigDecimal other) {
        this.other = other;
    }


    public int getIs_yugou() {
        return is_yugou;
    }

    public void setIs_yugou(int is_yugou) {
        this.is_yugou = is_yugou;
    }

    public int getIs_use_yugou() {
        return is_use_yugou;
    }

    public void setIs_use_yugou(int is_use_yugou) {
        this.is_use_yugou = is_use_yugou;
    }

    public int getIs_new_yugou() {
        return is_new_yugou;
    }

    public void setIs_new_yugou(int is_new_yugou) {
        this.is_new_yugou = is_new_yugou;
    }

    public int getIs_order_yugou() {
        return is_order_yugou;
    }

    public void setIs_order_yugou(int is_order_yugou) {
        this.is_order_yugou = is_order_yugou;
    }

    public int getIs_elf() {
        return is_elf;
    }

    public void setIs_elf(int is_elf) {
        this.is_elf = is_elf;
    }

    public int getIs_user_elf() {
        return is_user_elf;
    }

    public void setIs_user_elf(int is_user_elf) {
        this.is_user_elf = is_user_elf;
    }

    public int getIs_new_elf() {
        return is_new_elf;
    }

    public void setIs_new_elf(int is_new_elf) {
        this.is_new_elf = is_new_elf;
    }

    public int getIs_player() {
        return is_player;
    }

    public void setIs_player(int is_player) {
        this.is_player = is_player;
    }

    public int getIs_use_player() {
        return is_use_player;
    }

    public void setIs_use_player(int is_use_player) {
        this.is_use_player = is_use_player;
    }

    public int getIs_qrcode() {
        return is_qrcode;
    }

    public void setIs_qrcode(int is_qrcode) {
        this.is_qrcode = is_qrcode;
    }

    public int getIs_exact_qrcode() {
        return is_exact_qrcode;
    }

    public void setIs_exact_qrcode(int is_exact_qrcode) {
        this.is_exact_qrcode = is_exact_qrcode;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public List<TourImgVO> getShop_imgs() {
        return shop_imgs;
    }

    public void setShop_imgs(List<TourImgVO> shop_imgs) {
        this.shop_imgs = shop_imgs;
    }

    public List<TourCommentVO> getShop_criticism() {
        return shop_criticism;
    }

    public void setShop_criticism(List<TourCommentVO> shop_criticism) {
        this.shop_criticism = shop_criticism;
    }
}
