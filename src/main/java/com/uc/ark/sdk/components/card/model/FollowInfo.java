package com.uc.ark.sdk.components.card.model;

import json.JsonObject;

/**
 * The follow state the server sends with a content list ("follow_info"), kept as it came.
 */
public class FollowInfo extends JsonObject {
}
