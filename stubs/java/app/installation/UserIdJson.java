/* Stand-in for Firebase Crashlytics' internal user-id JSON object, named here app.installation.UserIdJson (app.installation.UserIdJson, not served here): only the members this app calls. */
package app.installation;

import org.json.JSONObject;


public class UserIdJson extends JSONObject {
}
