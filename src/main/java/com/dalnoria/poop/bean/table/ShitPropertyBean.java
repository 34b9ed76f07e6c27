package com.dalnoria.poop.bean.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * One record, stored in table SHIT_PROPERTY_BEAN and sent to the server with Gson under the field
 * names. uuid identifies a record across devices; isDelete marks a soft delete.
 */
@Entity
public class ShitPropertyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    /**
     * Epoch milliseconds.
     */
    private long timeStamp;
    /**
     * Day key, yyyy-MM-dd.
     */
    private String dateTime;
    /**
     * Seconds, as text.
     */
    private String timeCost;
    private String shape;
    private String color;
    private String smell;
    private String weight;
    private String feeling;
    private boolean isNoShit;
    private String shapeDes;
    private String colorDes;
    private String smellDes;
    private String uuid;
    private boolean isDelete;

    @Generated(hash = 1425330920)
    public ShitPropertyBean(Long id, long timeStamp, String dateTime, String timeCost,
            String shape, String color, String smell, String weight, String feeling,
            boolean isNoShit, String shapeDes, String colorDes, String smellDes, String uuid,
            boolean isDelete) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.dateTime = dateTime;
        this.timeCost = timeCost;
        this.shape = shape;
        this.color = color;
        this.smell = smell;
        this.weight = weight;
        this.feeling = feeling;
        this.isNoShit = isNoShit;
        this.shapeDes = shapeDes;
        this.colorDes = colorDes;
        this.smellDes = smellDes;
        this.uuid = uuid;
        this.isDelete = isDelete;
    }

    @Generated(hash = 1089338452)
    public ShitPropertyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTimeCost() {
        return this.timeCost;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }

    public String getShape() {
        return this.shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSmell() {
        return this.smell;
    }

    public void setSmell(String smell) {
        this.smell = smell;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFeeling() {
        return this.feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public boolean getIsNoShit() {
        return this.isNoShit;
    }

    public void setIsNoShit(boolean isNoShit) {
        this.isNoShit = isNoShit;
    }

    public String getShapeDes() {
        return this.shapeDes;
    }

    public void setShapeDes(String shapeDes) {
        this.shapeDes = shapeDes;
    }

    public String getColorDes() {
        return this.colorDes;
    }

    public void setColorDes(String colorDes) {
        this.colorDes = colorDes;
    }

    public String getSmellDes() {
        return this.smellDes;
    }

    public void setSmellDes(String smellDes) {
        this.smellDes = smellDes;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
