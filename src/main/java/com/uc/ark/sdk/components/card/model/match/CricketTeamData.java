/*
 * Public-field team holder: name, round, score strings and link.
 */
package com.uc.ark.sdk.components.card.model.match;

import java.util.List;

public class CricketTeamData {
    public String name;
    public String round;
    public List<String> score;
    public String url;
}
