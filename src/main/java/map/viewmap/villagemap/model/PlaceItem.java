/*
 * Plain mutable holder: each setter stores its argument and each getter returns it unchanged, with
 * no checks, so every String field stays null until it is set.
 */
package map.viewmap.villagemap.model;

/**
 * One model shared by every list level. The adapters show name as the row name and title,
 * show detail as the second text, and pass href as the key for the next screen.
 */
public class PlaceItem {
    private int Id;
    private String name;
    private String detail;
    private String href;
    /**
     * Sent as the "district_id" extra by DistrictAdapter and SubDistrictAdapter.
     */
    private String District_id;
    /**
     * Appended as the last path segment of the report URL in VillageAdapter.sendRequest.
     */
    private String Village_id;
    private String Village_map;
    private String sub_district_name;
    private String district_name;
    private String state_name;
    /**
     * The row text in VillageAdapter and the place name in its fallback map search.
     */
    private String villageitem;
    /**
     * VillageAdapter treats the text "null" as no link and builds a search instead; a real null
     * throws when it is checked.
     */
    private String villageitemlink;

    public void setSubDistrictName(String sub_district_name) {
        this.sub_district_name = sub_district_name;
    }

    public void setDistrictName(String district_name) {
        this.district_name = district_name;
    }

    public String getStateName() {
        return state_name;
    }

    public void setStateName(String state_name) {
        this.state_name = state_name;
    }

    public String getVillageItemLink() {
        return villageitemlink;
    }

    public void setVillageItemLink(String villageitemlink) {
        this.villageitemlink = villageitemlink;
    }

    public String getVillageItem() {
        return villageitem;
    }

    public void setVillageItem(String villageitem) {
        this.villageitem = villageitem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setDistrictId(String id) {
        this.District_id = id;
    }

    public String getDistrictId() {
        return District_id;
    }

    public void setVillageId(String id) {
        this.Village_id = id;
    }

    public String getVillageId() {
        return Village_id;
    }

    public void setVillageMap(String villageMap) {
        this.Village_map = villageMap;
    }

    public String getVillageMap() {
        return Village_map;
    }
}
