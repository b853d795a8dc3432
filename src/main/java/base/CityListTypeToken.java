/*
 * Gson TypeToken subclass that captures List<CityBean> for parsing a JSON array.
 */
package base;

import bean.CityBean;

import java.util.List;

final class CityListTypeToken extends com.google.gson.reflect.TypeToken<List<CityBean>> {
}
