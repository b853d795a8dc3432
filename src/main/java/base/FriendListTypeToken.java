/*
 * Gson TypeToken subclass that captures List<FriendBean>, used by FriendListParser to parse each
 * letter's array.
 */
package base;

import bean.FriendBean;

import java.util.List;

final class FriendListTypeToken extends com.google.gson.reflect.TypeToken<List<FriendBean>> {
}
