// Stand-in for com.ai.bmg.ability.model.FinalActivity of the metadata server's model: an activity that calls a domain service.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.ability.model;


public class FinalActivity extends Activity {


}
