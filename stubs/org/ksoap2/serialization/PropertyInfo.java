// Stands in for ksoap2's org.ksoap2.serialization.PropertyInfo: one named parameter of a call.
// The XML type written comes from the value's class, as in ksoap2; the type set is kept only.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public Object value;
    public Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
