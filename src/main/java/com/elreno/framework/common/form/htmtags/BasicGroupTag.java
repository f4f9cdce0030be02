/*
 * Base for tags that render a group of choices. It holds the selected values and a vector of
 * choice entries, and release clears both after BasicTag's own release so nothing carries over to
 * the tag's next use.
 */
package com.elreno.framework.common.form.htmtags;

import java.util.Vector;

public abstract class BasicGroupTag extends BasicTag {
     String[] values = null;
     Vector valueSet = null;


     public void setSelectedValue(String[] values) {
          this.values = values;
     }

     public String[] getSelectedValue() {
          return this.values;
     }


     public void setValueMap(Vector valueSet) {
          this.valueSet = valueSet;
     }

     public Vector getValueMap() {
          return this.valueSet;
     }

     public void release(){
          super.release();
          this.values = null;
          this.valueSet = null;
     }
}
