/*
 * Sends analytics events through TCAgent, either with the event id alone or with a label that is
 * also put into the parameter map under the key "label".
 */
package com.dalnoria.poop.utils;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class EventUtil {

    public static void event(Context context,String eventId){
        TCAgent.onEvent(context, eventId);
    }

    public static void event(Context context,String eventId,String label){
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("label", label);
        TCAgent.onEvent(context, eventId, label, eventMap);
    }
}
