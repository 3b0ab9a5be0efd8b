// Stand-in for the Aliyun VOD player's AliyunLocalSource: a video's address, title and cover.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {

    String source;
    private String title;
    private String coverPath;

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public static class AliyunLocalSourceBuilder {

        private final AliyunLocalSource localSource = new AliyunLocalSource();

        public void setSource(String source) {
            localSource.source = source;
        }

        public void setTitle(String title) {
            localSource.title = title;
        }

        public void setCoverPath(String coverPath) {
            localSource.coverPath = coverPath;
        }

        public AliyunLocalSource build() {
            return localSource;
        }
    }
}
