package com.gardenex.easunmr.ui.issuestatus.model;

/** A placeholder row of the attachment list on the issue update screen. */
public class FileAttach {
}
