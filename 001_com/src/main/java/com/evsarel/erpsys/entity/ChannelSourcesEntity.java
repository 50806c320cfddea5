/*
 * Reply carrying a list of channel names. getMsg and setMsg are overridden to read and write this
 * class's own Msg field, so calls through them never touch BaseResult's private Msg.
 */
package com.evsarel.erpsys.entity;

import java.util.List;

public class ChannelSourcesEntity extends BaseResult {
    private String Msg;
    /**
     * Null, not an empty list, when the reply has no Data key.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    @Override
    public String getMsg() {
        return Msg;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    @Override
    public void setMsg(String msg) {
        Msg = msg;
    }



    public static class DataBean {
        private String channel_name;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }
    }
}
