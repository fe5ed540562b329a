/*
 * Holds a shop's follow state together with its live room details and profile. Everything is plain
 * fields with getters and setters and no logic.
 */
package com.fenronex.app.entity;

public class ShopFollowInfoEntity {

    private LivePullDetailsInfoEntity liveRoom;
    private boolean isFollow;
    private ShopFollowInfoProfileEntity profile;

    public LivePullDetailsInfoEntity getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LivePullDetailsInfoEntity liveRoom) {
        this.liveRoom = liveRoom;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * The getter and setter for isFollow drop the "is" prefix, so JavaBeans introspection names
     * this property follow, not isFollow.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public ShopFollowInfoProfileEntity getProfile() {
        return profile;
    }

    public void setProfile(ShopFollowInfoProfileEntity profile) {
        this.profile = profile;
    }
}
