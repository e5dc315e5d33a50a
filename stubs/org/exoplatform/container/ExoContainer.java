// Stand-in for eXo.
package org.exoplatform.container;

public interface ExoContainer {
	Object getComponentInstanceOfType(Class<?> type);
}
