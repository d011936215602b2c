/*
 * Serializable value object describing one attribute detected on the device: its id, value, type,
 * state, threat factors and the time it was recorded. The full constructor stamps the time from a
 * Clock at creation. Setters can later change id, value, timestamp and threat factors, but not
 * type or state. equals and hashCode compare all six fields, so two objects built from the same
 * arguments at different moments are unequal.
 */
package com.gallarix.core.dda;

import com.gallarix.shared.time.clock.Clock;
import com.gallarix.shared.time.clock.TimeConstants;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.io.Serializable;
import java.util.List;

public class DeviceDetectedAttribute implements Serializable {
	private static final long serialVersionUID = -4060037261593636081L;

	private String id;
	private String value;
	private long eventTimestamp;
	private String deviceDetectedAttributeType;
	private String deviceDetectedAttributeState;
	/**
	 * Stored by reference, not copied, so later changes to the caller's list show up here and in
	 * equals and hashCode.
	 */
	private List<String> threatFactors; 

	/**
	 * Leaves every field null or zero, e.g. eventTimestamp is 0.
	 */
	public DeviceDetectedAttribute() {
	}

	public DeviceDetectedAttribute(String id, String value,
			String deviceDetectedAttributeType,
			String deviceDetectedAttributeState, List<String> threatFactors) {
		super();
		this.id = id;
		this.value = value;
		// The timestamp comes from a new Clock on each construction rather than from a caller
		// argument; setEventTimestamp can override it.
		this.eventTimestamp = new Clock(TimeConstants.DEFAULT).now();
		this.deviceDetectedAttributeType = deviceDetectedAttributeType;
		this.deviceDetectedAttributeState = deviceDetectedAttributeState;
		this.threatFactors = threatFactors;
	}

	public String getDeviceDetectedAttributeState() {
		return deviceDetectedAttributeState;
	}

	public String getDeviceDetectedAttributeType() {
		return deviceDetectedAttributeType;
	}

	public long getEventTimestamp() {
		return eventTimestamp;
	}

	public String getId() {
		return id;
	}

	public List<String> getThreatFactors() {
		return threatFactors;
	}

	public String getValue() {
		return value;
	}

	public void setEventTimestamp(long eventTimestamp) {
		this.eventTimestamp = eventTimestamp;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setThreatFactors(List<String> threatFactors) {
		this.threatFactors = threatFactors;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "DeviceDetectedAttribute[id='" + id + "', value='" + value
				+ "', eventTimestamp=" + eventTimestamp
				+ ", deviceDetectedAttributeType="
				+ deviceDetectedAttributeType
				+ ", deviceDetectedAttributeState="
				+ deviceDetectedAttributeState + ", threatFactors="
				+ threatFactors + "]";
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		// Uses an exact class check rather than instanceof, so a subclass instance never equals a
		// DeviceDetectedAttribute, even with identical fields.
		if ((obj == null) || (obj.getClass() != DeviceDetectedAttribute.class))
			return false;
		DeviceDetectedAttribute attribute = (DeviceDetectedAttribute) obj;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(id, attribute.id);
		equalsBuilder.append(value, attribute.value);
		equalsBuilder.append(eventTimestamp, attribute.eventTimestamp);
		equalsBuilder.append(deviceDetectedAttributeType, attribute.deviceDetectedAttributeType);
		equalsBuilder.append(deviceDetectedAttributeState, attribute.deviceDetectedAttributeState);
		equalsBuilder.append(threatFactors,attribute.threatFactors);

		return equalsBuilder.isEquals();

	}
	
	@Override
	public int hashCode() {
		// Appends exactly the fields compared in equals, which keeps equal objects hashing alike.
		// Adding a field to one method needs the same change in the other.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
		hashCodeBuilder.append(id);
		hashCodeBuilder.append(value);
		hashCodeBuilder.append(eventTimestamp);
		hashCodeBuilder.append(deviceDetectedAttributeType);
		hashCodeBuilder.append(deviceDetectedAttributeState);
		// List hashing follows List.hashCode, so the result depends on the elements and their
		// order.
		hashCodeBuilder.append(threatFactors);

		return hashCodeBuilder.toHashCode();
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
