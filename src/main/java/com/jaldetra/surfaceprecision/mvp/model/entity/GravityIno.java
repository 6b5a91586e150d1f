package com.jaldetra.surfaceprecision.mvp.model.entity;

/**
 * Element type of the gravity-record list AberrantDataActivity keeps (a reading links its gravity
 * record through WeightInfo.gravity_data_id). No member of it is read or written.
 */
public class GravityIno {
}
