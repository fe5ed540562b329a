package com.fenronex.app.entity;

import java.io.Serializable;

/**
 * A user's profile reply: the profile itself, the user's shop (null when the user has none) and
 * the user's live room (null when the user has none).
 */
public class UserEntity {
    private Profile profile;
    private Shop shop;
    private Room room;

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    /**
     * The user's own data. Serializable because the profile is passed to the settings page in the
     * "entity" extra. userSex: 0 unset, 1 man, 2 woman.
     */
    public static class Profile implements Serializable {
        private String userId;
        private String userNick;
        private String userAvatar;
        private String userIntro;
        private int userSex;
        private String areaFullName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserIntro() {
            return userIntro;
        }

        public void setUserIntro(String userIntro) {
            this.userIntro = userIntro;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public String getAreaFullName() {
            return areaFullName;
        }

        public void setAreaFullName(String areaFullName) {
            this.areaFullName = areaFullName;
        }
    }

    /**
     * The user's shop.
     */
    public static class Shop {
        private String shopId;
        private String shopName;
        private String shopAvatar;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAvatar() {
            return shopAvatar;
        }

        public void setShopAvatar(String shopAvatar) {
            this.shopAvatar = shopAvatar;
        }
    }

    /**
     * The user's live room. Callers only check whether it is present, so it declares no fields.
     */
    public static class Room {
    }
}
