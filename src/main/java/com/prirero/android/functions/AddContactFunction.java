/*
 * Records a tracking event, then opens the system insert-contact screen prefilled from the
 * function parameters. Each missing parameter becomes an empty string, and the first and last
 * names are joined into one name.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import java.util.Map;

import o.EventTracker;
import o.TrackingBuffer;

class AddContactFunction extends PrireRoFunction {

	/**
	 * Keys read from getParameters(); the same key names the value in every field below.
	 */
	private static final String firstNameKey = "fname";
	private static final String lastNameKey = "lname";
	private static final String companyKey = "company";
	private static final String positionKey = "position";
	private static final String emailKey = "email";
	private static final String phoneKey = "phone";

	private static final String notesKey = "notes";

	@Override
	public void execute(Fragment fragment) {

		EventTracker tracker = EventTracker.getInstance();
		TrackingBuffer ev = new TrackingBuffer();
		// Tracking is skipped when the buffer is invalid or tracking is blocked, but the contact
		// screen opens either way.
		if (EventTracker.isValid(ev) && !EventTracker.isBlocked()) {
			tracker.track(ev);
		}

		Map<String, Object> params = getParameters();

		// A null value becomes an empty string; any other value uses its toString, so a number
		// becomes its decimal text.
		String firstName = params.get(firstNameKey) == null ? "" : params.get(firstNameKey).toString();
		String lastName = params.get(lastNameKey) == null ? "" : params.get(lastNameKey).toString();
		String company = params.get(companyKey) == null ? "" : params.get(companyKey).toString();
		String position = params.get(positionKey) == null ? "" : params.get(positionKey).toString();
		String phone = params.get(phoneKey) == null ? "" : params.get(phoneKey).toString();
		String email = params.get(emailKey) == null ? "" : params.get(emailKey).toString();

		String notes = params.get(notesKey) == null ? "" : params.get(notesKey).toString();

		// The name is always first + " " + last, so only lname "Lee" gives " Lee". Phone and email
		// are both tagged as work entries.
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION)
			.setType(ContactsContract.RawContacts.CONTENT_TYPE)
			.putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName)
			.putExtra(ContactsContract.Intents.Insert.COMPANY, company)
			.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position)
			.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
			.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
			.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
			.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
			.putExtra(ContactsContract.Intents.Insert.NOTES, notes)
			.putExtra("finishActivityOnSaveCompleted", true);

		// The outcome returns to the fragment's onActivityResult under this request code.
		fragment.startActivityForResult(intent, 27083);
	}
}
