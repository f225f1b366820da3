/*
 * Holds a list of log items, each with an edition, a release date and a description as strings,
 * all with getters only.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class UpdateLogResponse {
    private List<UpdateLogResponse.LogItem> content;

    public List<UpdateLogResponse.LogItem> getContent() {
        return content;
    }

    public static class LogItem {
        private String edition;
        /**
         * The date is kept as text, and nothing here parses it.
         */
        private String releaseDate;
        private String description;

        public String getEdition() {
            return edition;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getDescription() {
            return description;
        }
    }
}
