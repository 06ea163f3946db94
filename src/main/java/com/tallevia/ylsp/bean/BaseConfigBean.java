package com.tallevia.ylsp.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of the base config request: level tables of all types and the config lists.
 */
public class BaseConfigBean extends BaseBean {
    private List<LevelListBean> levelList;
    private Map<String, String> configList;
    private List<String> mBlackList;
    private List<String> mWhiteList;
    private String singerIcon;
    private Integer audioSampleRate;
    private List<String> gameList;

    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    public Map<String, String> getConfigList() {
        return configList;
    }

    public List<String> getmBlackList() {
        return mBlackList;
    }

    public List<String> getmWhiteList() {
        return mWhiteList;
    }

    public String getSingerIcon() {
        return singerIcon;
    }

    public Integer getAudioSampleRate() {
        return audioSampleRate;
    }

    public List<String> getGameList() {
        return gameList;
    }

    /**
     * One level of one type (1 wealth, 2 host, 4 room, 5 official, 97 SP, 98 special, 99 week star,
     * 101 honour): its name, icon and the sum that reaches the next level.
     */
    public static class LevelListBean {
        private int type;
        private int level;
        private String name;
        private String pic;
        private long max;

        public int getType() {
            return type;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public long getMax() {
            return max;
        }
    }
}
