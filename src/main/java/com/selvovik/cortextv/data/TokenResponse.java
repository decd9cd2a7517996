/*
 * Wraps a token list with the time videos were last updated; getVideoLastUpdateTime turns a
 * missing time into 0 and returns a primitive long, while getTokenList may return null.
 */
package com.selvovik.cortextv.data;

import java.util.List;

public class TokenResponse {
    private List<Token> tokenList;
    private Long videoLastUpdateTime;

    public List<Token> getTokenList() {
        return tokenList;
    }

    public long getVideoLastUpdateTime() {
        if(videoLastUpdateTime==null) {
            return 0;
        } else {
            return videoLastUpdateTime;
        }
    }

    public void setTokenList(List<Token> tokenList) {
        this.tokenList = tokenList;
    }

    public void setVideoLastUpdateTime(Long videoLastUpdateTime) {
        this.videoLastUpdateTime = videoLastUpdateTime;
    }
}
