/*
 * Declares nothing new: its view is just `NavigationContract2`'s view under this name.
 */
package com.renmelia.event.contract;

/**
 * 菜单分类合同类，同 NavigationContract2
 */
public interface NavigationContract {
  interface NavigationView extends NavigationContract2.NavigationView {
  }
}
