/*
 * Turns a JSON object keyed by capital letters into one flat friend list. For each letter from A
 * to Z, a header FriendBean built from the letter and 0 is added, followed by the friends Gson
 * parses from that letter's array. For example, {"B":[x]} yields [header B, x].
 */
package base;

import android.util.Log;

import bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListParser {

    private static String[] LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};

    public static List<FriendBean> parseFriends(String json){
        List<FriendBean> friendsList = null;
        // Null input returns null, while input that is not a JSON object returns an empty list,
        // because the list is created before parsing.
        if (json != null){
            friendsList = new ArrayList<>();
            JSONObject object;
            try {
                object = new JSONObject(json);
                for (int i = 0; i < LETTERS.length; i++){
                    FriendBean friendBean = new FriendBean(LETTERS[i], 0);
                    friendsList.add(friendBean); //添加类型数据项
                    try {
                        // getJSONArray throws when the key is missing or is not an array. An empty
                        // array keeps its header with no entries after it.
                        JSONArray array = object.getJSONArray(LETTERS[i]);
                        if (array != null){
                            com.google.gson.reflect.TypeToken<List<FriendBean>> typeToken = new FriendListTypeToken();
                            friendsList.addAll((List<FriendBean>) new com.google.gson.Gson().fromJson(array.toString(), typeToken.getType()));
                            Log.d("print", "getFriendByJson: " + friendsList.get(friendsList.size() - 1).getUsername() + "-----" + friendsList.get(friendsList.size() - 1).getType());
                        }
                    } catch (Exception e){
                        // Removing the header drops letters that have no array, so only letters
                        // present in the JSON show up.
                        friendsList.remove(friendBean);
                    }
                }
            } catch (JSONException e) {

            }
        }
        return friendsList;
    }
}
