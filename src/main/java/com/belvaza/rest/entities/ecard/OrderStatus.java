/*
 * Bean for an order's state: order_opdt and order_status_dscrp as text and order_status as an int.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class OrderStatus implements Serializable {

	private String order_opdt;
	/**
	 * Field and accessor names keep the underscores, so the bean properties are spelled
	 * order_status and so on; an absent status reads as 0.
	 */
	private int order_status;
	private String order_status_dscrp;

	public String getOrder_opdt() {
		return order_opdt;
	}

	public void setOrder_opdt(String order_opdt) {
		this.order_opdt = order_opdt;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getOrder_status_dscrp() {
		return order_status_dscrp;
	}

	public void setOrder_status_dscrp(String order_status_dscrp) {
		this.order_status_dscrp = order_status_dscrp;
	}

}
