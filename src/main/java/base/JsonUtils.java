package base;

import bean.CityBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Reads the city list, an object keyed by capital letter whose values are arrays of
     * {id, shortname}. Each letter, in order, gives a header of type 0 followed by its cities.
     * Invalid JSON gives an empty list.
     */
    public static List<CityBean> parseCityList(String json) {
        List<CityBean> cities = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            List<String> letters = new ArrayList<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                letters.add(keys.next());
            }
            Collections.sort(letters);
            for (String letter : letters) {
                cities.add(new CityBean(letter, 0));
                List<CityBean> group = new Gson().fromJson(object.getJSONArray(letter).toString(), new CityListTypeToken().getType());
                cities.addAll(group);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cities;
    }
}
