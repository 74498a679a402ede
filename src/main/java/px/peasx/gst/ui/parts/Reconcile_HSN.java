/*
 * A Swing internal frame that, when START is pressed, copies each inventory item's current HSN
 * code onto every INV_VOUCHER row that carries that item's id. The click handler sets inProgress,
 * disables the button and starts a plain thread that runs RunReconcile. RunReconcile loads the
 * whole inventory list, calls reconcileItem once per item, and posts progress text through
 * setMessage. When the run ends, the button and the flag are restored on the event thread. The [x]
 * label closes the frame.
 */
package px.peasx.gst.ui.parts;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.models.inv.ViewInventory;

public class Reconcile_HSN extends javax.swing.JInternalFrame {

	/**
	 * initComponents runs first because it creates every component field that the handlers and
	 * setMessage later use.
	 */
	public Reconcile_HSN() {
		initComponents();
		LoadDef();
	}

	private void LoadDef() {
		setBackground(Application.FRAME_TRANSPARENT);
	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		jPanel1 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jSeparator1 = new javax.swing.JSeparator();
		jLabel1 = new javax.swing.JLabel();
		jPanel3 = new javax.swing.JPanel();
		L_Message1 = new javax.swing.JLabel();
		Btn_Save = new javax.swing.JButton();

		getContentPane().setLayout(new java.awt.GridBagLayout());

		jPanel1.setBackground(new java.awt.Color(0, 102, 102));
		jPanel1.setMinimumSize(new java.awt.Dimension(400, 250));
		jPanel1.setPreferredSize(new java.awt.Dimension(400, 250));
		jPanel1.setLayout(new java.awt.GridBagLayout());

		jPanel2.setLayout(new java.awt.GridBagLayout());

		jLabel2.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
		jLabel2.setForeground(new java.awt.Color(0, 102, 102));
		jLabel2.setText("RECONCILE HSN/SAC");
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 5, 10);
		jPanel2.add(jLabel2, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		jPanel2.add(jSeparator1, gridBagConstraints);

		jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
		jLabel1.setText("[x]");
		jLabel1.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		// A click anywhere on the [x] label closes the frame; no key binding does this.
		jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLabel1MouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
		jPanel2.add(jLabel1, gridBagConstraints);

		jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		jPanel3.setLayout(new java.awt.GridBagLayout());

		L_Message1.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
		L_Message1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		L_Message1.setText("This operation will check the HSN/SAC");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		jPanel3.add(L_Message1, gridBagConstraints);

		Btn_Save.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
		Btn_Save.setText("START");
		Btn_Save.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(255, 0, 0)));
		Btn_Save.setContentAreaFilled(false);
		Btn_Save.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				Btn_SaveActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipadx = 40;
		gridBagConstraints.ipady = 12;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
		jPanel3.add(Btn_Save, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
		jPanel2.add(jPanel3, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(15, 15, 15, 15);
		jPanel1.add(jPanel2, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(50, 50, 50, 50);
		// jPanel1 has no fill, so it keeps its 400x250 preferred size and is anchored to the top
		// of the content pane with 50-pixel insets.
		getContentPane().add(jPanel1, gridBagConstraints);

		// pack sizes the frame from the preferred sizes set above.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_jLabel1MouseClicked
		// doDefaultCloseAction acts according to the frame's default close operation, so whether
		// the frame is hidden or disposed depends on that setting.
		doDefaultCloseAction();
	}// GEN-LAST:event_jLabel1MouseClicked

	private void Btn_SaveActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Btn_SaveActionPerformed
		// A new Runnable is built on every click, but it is started only when no run is in
		// progress.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// The button and the flag are reset on the event thread, also when RunReconcile
				// throws, so START works again.
				try {
					// RunReconcile runs on the new thread, so the inventory query and the per-item
					// updates do not block the event thread.
					RunReconcile();
				} finally {
					SwingUtilities.invokeLater(() -> {
						Btn_Save.setEnabled(true);
						inProgress = false;
					});
				}
			}
		};

		// The flag is set here, before the new thread starts, so a second click starts no second run.
		if (!inProgress) {
			// The click handler runs on the event thread, and the reset is posted there too, so
			// every write to inProgress happens on that one thread.
			inProgress = true;
			Btn_Save.setEnabled(false);
			new Thread(r).start();
		}

	}// GEN-LAST:event_Btn_SaveActionPerformed

	/**
	 * Walks the full inventory list and rewrites each item's voucher lines. Label updates are
	 * handed to the event thread.
	 */
	private void RunReconcile() {
		setMessage("Please wait..");
		// The whole list is loaded before any update. With an empty list the label shows "0 Item
		// found to reconcile." and then "0 Items fixed".
		ArrayList<ViewInventory> invList = new InventoryList().all();
		int total_item = invList.size();
		setMessage("" + total_item + " Item found to reconcile.");
		int reconciled = 0;
		for (ViewInventory item : invList) {
			reconciled++;
			// One label update is posted per item, so for large lists the label can lag behind the
			// loop but ends on the latest text.
			setMessage("Reconciling item: " + reconciled + " of " + total_item);
			// An exception from any item's update ends the loop early. The finally block in the
			// click handler still re-enables START.
			reconcileItem(item.getItemId(), item.getHsnCode());
		}
		// The counter rises once per item, before that item's update. With 3 items the label shows
		// "1 of 3", "2 of 3" and "3 of 3", and then this final message replaces the last progress
		// text.
		if (reconciled == total_item) {
			setMessage("" + total_item + " Items fixed");
		}

	}

	private void setMessage(String message) {
		// The lambda captures the message and calls setText on the event thread, so worker-thread
		// callers never touch the label directly.
		SwingUtilities.invokeLater(() -> L_Message1.setText(message));
	}

	// Copies the item's current HSN code onto all of its voucher lines
	private void reconcileItem(long invId, String hsnNo) {
		// The first placeholder takes the HSN code and the second takes the item id, so the
		// bindParam calls must stay in that order.
		String query = "UPDATE INV_VOUCHER SET HSN_CODE = ? WHERE ITEM_ID = ? ";
		new DbUpdater().setQuery(query).bindParam(hsnNo).bindParam(invId).execute();
	}

	/**
	 * Set and reset on the event thread.
	 */
	volatile boolean inProgress = false;

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton Btn_Save;
	/**
	 * Written only from the event thread: by the generated layout code and by the lambdas that
	 * setMessage posts.
	 */
	private javax.swing.JLabel L_Message1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JSeparator jSeparator1;
	// End of variables declaration//GEN-END:variables
}
