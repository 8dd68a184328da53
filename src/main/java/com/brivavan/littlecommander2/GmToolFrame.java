/*
 * Builds a fixed-layout Swing window of input rows, each with its own confirm button, that turns
 * operator input into slash-prefixed text commands for the game server. The constructor fills the
 * item combo boxes from the name arrays, places every control by absolute pixel bounds, and
 * registers this frame as the one listener for all buttons. actionPerformed finds the clicked
 * button by reference and builds a command string from that row's fields. It sends the string
 * through LC2Client with the current player id and client secret. Two rows change client state
 * instead of sending anything: the login server host and the active language tables.
 */
package com.brivavan.littlecommander2;

import com.brivavan.engine.Sys;
import com.brivavan.lc2.cmd.cs.GmCommandCS;
import com.brivavan.lc2.net.ClientHelper;
import com.brivavan.littlecommander2.dlc.client.LC2Client;
import com.brivavan.littlecommander2.lan.Lan_En;
import com.brivavan.littlecommander2.lan.Lan_Tw;
import com.brivavan.littlecommander2.lan.Lan_Zh;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class GmToolFrame extends JFrame implements ActionListener {
	/**
	 * Entries shown in servBox. The selected index is used directly as an index into this array,
	 * so the box and the array must keep the same length and order.
	 */
	private String[] servInfo = { "gm.server.example", "192.168.1.104", "192.168.0.22" };
	private String[] lanInfo = { "中文简体", "中文繁体", "英文" };
	/**
	 * Tower names in id order. The tower command sends the selected index plus one, so the first
	 * of these 19 entries becomes id 1. Inserting or reordering entries changes which id a
	 * selection sends.
	 */
	private String[] towerName = new String[] { "机枪塔", "冰冻塔", "导弹塔", "火焰塔", "雷达塔", "高射炮", "加农炮", "光菱塔", "重机枪", "沥青塔", "地雷塔", "辐射塔",
			"充能塔", "离子炮", "电磁炮", "导弹井", "天体激光", "磁暴线圈", "奶牛抛射" };
	/**
	 * Material names in id order. The selected index plus one is sent, so choosing the last of the
	 * eleven entries sends id 11.
	 */
	private String[] matirName = new String[] { "普通钢", "优质钢", "高级钢", "超级钢", "煤炭", "原油", "精炼油", "浓缩铀", "纳米材料", "磁性材料", "复合材料" };
	/**
	 * Nineteen base blueprint names followed by nineteen EX names, in the same tower order. The
	 * selected index plus one is sent, so the first EX entry, at index 19, goes out as id 20.
	 */
	private String[] blueName = new String[] { "机枪塔图纸", "冰冻塔图纸", "导弹塔图纸", "火焰塔图纸", "雷达塔图纸", "高射炮图纸", "加农炮图纸", "光菱塔图纸", "重机枪图纸",
			"沥青塔图纸", "地雷塔图纸", "辐射塔图纸", "充能塔图纸", "离子炮图纸", "电磁炮图纸", "导弹井图纸", "天体激光图纸", "磁暴线圈图纸", "奶牛抛射图纸", "机枪塔图纸EX",
			"冰冻塔图纸EX", "导弹塔图纸EX", "火焰塔图纸EX", "雷达塔图纸EX", "高射炮图纸EX", "加农炮图纸EX", "光菱塔图纸EX", "重机枪图纸EX", "沥青塔图纸EX",
			"地雷塔图纸EX", "辐射塔图纸EX", "充能塔图纸EX", "离子炮图纸EX", "电磁炮图纸EX", "导弹井图纸EX", "天体激光图纸EX", "磁暴线圈图纸EX", "奶牛抛射图纸EX" };
	private JComboBox towerBox;
	private JComboBox blueBox;
	private JComboBox matriBox;
	/**
	 * Each text field is parsed with Integer.parseInt in actionPerformed. textField feeds the cash
	 * command, textField_2 crystal, textField_4 and textField_5 commander, textField_7 tower,
	 * textField_9 blueprint, textField_11 material, textField_12 and textField_13 module,
	 * textField_14 and textField_15 mission, and textField_16 tactic.
	 */
	private JTextField textField;
	private JTextField textField_2;
	private JTextField textField_4;
	private JTextField textField_5;
	private JTextField textField_7;
	private JTextField textField_9;
	private JTextField textField_11;
	private JTextField textField_12;
	private JTextField textField_13;
	private JTextField textField_14;
	private JTextField textField_15;
	private JTextField textField_16;
	/**
	 * Every confirm button has the same label, so actionPerformed can tell them apart only by
	 * comparing the event source with these fields.
	 */
	JButton button;
	JButton button_1;
	JButton button_2;
	JButton button_3;
	JButton button_4;
	JButton button_5;
	JButton button_6;
	JButton button_7;
	JButton button_8;
	/**
	 * Parsed as the single argument of the energy command.
	 */
	private JTextField textField_1;
	JButton energyBtn;
	/**
	 * Its text is sent exactly as typed, with no parsing, so the operator must write the whole
	 * command, including its prefix.
	 */
	private JTextField textField_3;
	JButton zdyBtn;
	JComboBox servBox;
	JButton servBtn;
	JComboBox lanBox;
	JButton setLanBtn;
	public GmToolFrame() {
		// With a null layout manager, a component only gets a size from setBounds. Any control
		// added without bounds stays zero-sized and does not appear.
		getContentPane().setLayout(null);

		towerBox = new JComboBox();
		for (int i = 0; i < towerName.length; i++) {
			towerBox.addItem(towerName[i]);
		}
		blueBox = new JComboBox();
		for (int i = 0; i < blueName.length; i++) {
			blueBox.addItem(blueName[i]);
		}
		matriBox = new JComboBox();
		for (int i = 0; i < matirName.length; i++) {
			matriBox.addItem(matirName[i]);
		}
		// Coordinates of the panel's children are relative to this origin at (10, 27), not to the
		// frame.
		JPanel panel = new JPanel();
		panel.setBounds(10, 27, 421, 345);
		getContentPane().add(panel);
		panel.setLayout(null);

		JLabel label = new JLabel("\u8BBE\u7F6E\u91D1\u5E01\u6570\u91CF\uFF1A");
		label.setBounds(10, 10, 88, 15);
		panel.add(label);

		JLabel label_1 = new JLabel("\u8BBE\u7F6E\u6676\u4F53\u6570\u91CF\uFF1A");
		label_1.setBounds(10, 35, 88, 15);
		panel.add(label_1);

		JLabel label_2 = new JLabel("\u5F00\u542F\u6307\u6325\u5B98\uFF1A");
		label_2.setBounds(10, 60, 88, 15);
		panel.add(label_2);

		JLabel label_3 = new JLabel("\u5F00\u542F\u5854\uFF1A");
		label_3.setBounds(10, 85, 88, 15);
		panel.add(label_3);

		JLabel label_4 = new JLabel("\u8BBE\u7F6E\u56FE\u7EB8\u6570\u91CF\uFF1A");
		label_4.setBounds(10, 110, 88, 15);
		panel.add(label_4);

		JLabel label_5 = new JLabel("\u8BBE\u7F6E\u6750\u6599\u6570\u91CF\uFF1A");
		label_5.setBounds(10, 135, 88, 15);
		panel.add(label_5);

		JLabel label_6 = new JLabel("\u8BBE\u7F6E\u6A21\u5757\u6570\u91CF\uFF1A");
		label_6.setBounds(10, 160, 88, 15);
		panel.add(label_6);

		JLabel label_7 = new JLabel("\u8BBE\u7F6E\u5173\u5361\u72B6\u6001\uFF1A");
		label_7.setBounds(10, 185, 88, 15);
		panel.add(label_7);

		JLabel label_8 = new JLabel("\u8BBE\u7F6E\u7B56\u7565\u70B9\u6570\uFF1A");
		label_8.setBounds(10, 210, 88, 15);
		panel.add(label_8);

		textField = new JTextField();
		textField.setBounds(108, 7, 126, 21);
		panel.add(textField);
		textField.setColumns(10);

		textField_2 = new JTextField();
		textField_2.setColumns(10);
		textField_2.setBounds(108, 32, 126, 21);
		panel.add(textField_2);

		textField_4 = new JTextField();
		textField_4.setColumns(10);
		textField_4.setBounds(108, 57, 126, 21);
		panel.add(textField_4);

		textField_5 = new JTextField();
		textField_5.setColumns(10);
		// The narrow field at x=242 holds the second argument, a count or level, for its row. Rows
		// with a single argument have no such field.
		textField_5.setBounds(242, 57, 66, 21);
		panel.add(textField_5);

		// In this row the id comes from the combo index, not from typed text, so only known towers
		// can be chosen.
		towerBox.setBounds(108, 85, 126, 21);
		panel.add(towerBox);

		textField_7 = new JTextField();
		textField_7.setColumns(10);
		textField_7.setBounds(242, 85, 66, 21);
		panel.add(textField_7);

		blueBox.setBounds(108, 110, 126, 21);
		panel.add(blueBox);

		textField_9 = new JTextField();
		textField_9.setColumns(10);
		textField_9.setBounds(242, 110, 66, 21);
		panel.add(textField_9);

		matriBox.setBounds(108, 135, 126, 21);
		panel.add(matriBox);

		textField_11 = new JTextField();
		textField_11.setColumns(10);
		textField_11.setBounds(242, 135, 66, 21);
		panel.add(textField_11);

		textField_12 = new JTextField();
		textField_12.setColumns(10);
		textField_12.setBounds(108, 160, 126, 21);
		panel.add(textField_12);

		textField_13 = new JTextField();
		textField_13.setColumns(10);
		textField_13.setBounds(242, 160, 66, 21);
		panel.add(textField_13);

		textField_14 = new JTextField();
		textField_14.setColumns(10);
		textField_14.setBounds(108, 185, 126, 21);
		panel.add(textField_14);

		textField_15 = new JTextField();
		textField_15.setColumns(10);
		textField_15.setBounds(242, 185, 66, 21);
		panel.add(textField_15);

		textField_16 = new JTextField();
		textField_16.setColumns(10);
		textField_16.setBounds(108, 210, 126, 21);
		panel.add(textField_16);

		// The confirm buttons share x=318 and line up vertically with their rows.
		button = new JButton("\u786E\u5B9A");
		button.setBounds(318, 7, 93, 23);
		button.addActionListener(this);
		panel.add(button);

		button_1 = new JButton("\u786E\u5B9A");
		button_1.setBounds(318, 32, 93, 23);
		button_1.addActionListener(this);
		panel.add(button_1);

		button_2 = new JButton("\u786E\u5B9A");
		button_2.setBounds(318, 57, 93, 23);
		button_2.addActionListener(this);
		panel.add(button_2);

		button_3 = new JButton("\u786E\u5B9A");
		button_3.setBounds(318, 82, 93, 23);
		button_3.addActionListener(this);
		panel.add(button_3);

		button_4 = new JButton("\u786E\u5B9A");
		button_4.setBounds(318, 107, 93, 23);
		button_4.addActionListener(this);
		panel.add(button_4);

		button_5 = new JButton("\u786E\u5B9A");
		button_5.setBounds(318, 132, 93, 23);
		button_5.addActionListener(this);
		panel.add(button_5);

		button_6 = new JButton("\u786E\u5B9A");
		button_6.setBounds(318, 157, 93, 23);
		button_6.addActionListener(this);
		panel.add(button_6);

		button_7 = new JButton("\u786E\u5B9A");
		button_7.setBounds(318, 182, 93, 23);
		button_7.addActionListener(this);
		panel.add(button_7);

		button_8 = new JButton("\u786E\u5B9A");
		button_8.setBounds(318, 207, 93, 23);
		button_8.addActionListener(this);
		panel.add(button_8);

		JLabel label_10 = new JLabel("\u4F53\u529B");
		label_10.setBounds(10, 238, 54, 15);
		panel.add(label_10);

		textField_1 = new JTextField();
		textField_1.setColumns(10);
		textField_1.setBounds(108, 235, 126, 21);
		panel.add(textField_1);

		energyBtn = new JButton("\u786E\u5B9A");
		energyBtn.addActionListener(this);
		energyBtn.setBounds(318, 234, 93, 23);
		panel.add(energyBtn);

		JLabel lblNewLabel = new JLabel("\u81EA\u5B9A\u4E49gm\u547D\u4EE4\uFF1A");
		lblNewLabel.setBounds(10, 263, 88, 15);
		panel.add(lblNewLabel);

		textField_3 = new JTextField();
		textField_3.setBounds(108, 260, 126, 21);
		panel.add(textField_3);
		textField_3.setColumns(10);

		zdyBtn = new JButton("\u786E\u5B9A");
		zdyBtn.addActionListener(this);
		zdyBtn.setBounds(318, 259, 93, 23);
		panel.add(zdyBtn);

		JLabel lblNewLabel_1 = new JLabel("\u9009\u62E9\u670D\u52A1\u5668\uFF1A");
		// Added before the language row but placed below it (y 317 against 290). Visual order
		// follows the bounds, not the order of the add calls.
		lblNewLabel_1.setBounds(10, 320, 77, 15);
		panel.add(lblNewLabel_1);

		servBox = new JComboBox();
		servBox.setBounds(108, 317, 126, 21);
		for (int i = 0; i < servInfo.length; i++) {
			servBox.addItem(servInfo[i]);
		}
		panel.add(servBox);

		servBtn = new JButton("\u786E\u5B9A");
		servBtn.addActionListener(this);
		servBtn.setBounds(318, 316, 93, 23);
		panel.add(servBtn);

		JLabel lblNewLabel_2 = new JLabel("\u5207\u6362\u8BED\u8A00\uFF1A");
		lblNewLabel_2.setBounds(10, 290, 77, 15);
		panel.add(lblNewLabel_2);

		lanBox = new JComboBox();
		lanBox.setBounds(108, 290, 126, 21);
		for (int i = 0; i < lanInfo.length; i++) {
			lanBox.addItem(lanInfo[i]);
		}
		panel.add(lanBox);

		setLanBtn = new JButton("\u786E\u5B9A");
		setLanBtn.addActionListener(this);
		setLanBtn.setBounds(318, 290, 93, 23);
		panel.add(setLanBtn);

		// These two column headers go on the content pane, not the panel, so their bounds are in
		// content-pane coordinates.
		JLabel lblId = new JLabel("id/数量");
		lblId.setBounds(123, 10, 54, 15);
		getContentPane().add(lblId);

		JLabel label_9 = new JLabel("\u6570\u91CF/\u7B49\u7EA7");
		label_9.setBounds(312, 10, 54, 15);
		getContentPane().add(label_9);

		// The look and feel is set after the components exist, so updateComponentTreeUI must
		// reapply it to them. If this fails, the trace is printed and the default look stays.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setSize(450, 400);
		setVisible(true);
		setResizable(false);
	}

	/**
	 * At most one branch matches. The server and language branches leave str null, so nothing is
	 * sent for them. An empty or non-numeric field, or a number outside the int range, makes
	 * parseInt throw; the catch prints the trace and no command is sent for that click.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		try {
			String str = null;
			if (obj == zdyBtn) {
				str = textField_3.getText();
			} else if (obj == button) {
				// For example, typing 500 sends "/cash 500".
				int num = Integer.parseInt(textField.getText());
				str = "/cash " + num;
			} else if (obj == button_1) {
				int num = Integer.parseInt(textField_2.getText());
				str = "/crystal " + num;
			} else if (obj == button_2) {
				int id = Integer.parseInt(textField_4.getText());
				int count = Integer.parseInt(textField_5.getText());
				str = "/commander " + id + " " + count;
			} else if (obj == button_3) {
				// Choosing the third tower (index 2) with 5 in the count field sends "/tower 3 5".
				int id = towerBox.getSelectedIndex() + 1;
				int count = Integer.parseInt(textField_7.getText());
				str = "/tower " + id + " " + count;
			} else if (obj == button_4) {
				int id = blueBox.getSelectedIndex() + 1;
				int count = Integer.parseInt(textField_9.getText());
				str = "/blueprint " + id + " " + count;
			} else if (obj == button_5) {
				int id = matriBox.getSelectedIndex() + 1;
				int count = Integer.parseInt(textField_11.getText());
				str = "/material " + id + " " + count;
			} else if (obj == button_6) {
				int id = Integer.parseInt(textField_12.getText());
				int count = Integer.parseInt(textField_13.getText());
				str = "/module " + id + " " + count;
			} else if (obj == button_7) {
				int id = Integer.parseInt(textField_14.getText());
				int count = Integer.parseInt(textField_15.getText());
				str = "/mission " + id + " " + count;
			} else if (obj == button_8) {
				int num = Integer.parseInt(textField_16.getText());
				str = "/tactic " + num;
			} else if (obj == energyBtn) {
				int num = Integer.parseInt(textField_1.getText());
				str = "/energy " + num;
			} else if (obj == servBtn) {
				int index = servBox.getSelectedIndex();
				// A combo box selects its first added item, so the index is 0 to 2 here. The port
				// is the same fixed value for every host, and resetIP runs only after host and
				// port are both assigned.
				ClientHelper.loginServerHost = servInfo[index];
				ClientHelper.loginServerPort = 30001;
				ClientHelper.resetIP();
				System.out.println("修改服务器为=== " + index);
			} else if (obj == setLanBtn) {
				// Maps the list position to Sys.lan: 0 becomes 1, 1 becomes 2, and 2 becomes 0.
				// The second chain then picks the language tables from Sys.lan. If no case
				// matched, Sys.lan keeps its earlier value, and the final else loads English for
				// any unexpected value.
				int index=lanBox.getSelectedIndex();
				if (index==0) {
					Sys.lan=1;
				}else if (index==1) {
					Sys.lan=2;
				}else if (index==2) {
					Sys.lan=0;
				}
				if (Sys.lan == 1) {
					Lan_Zh.init();
		        } else if (Sys.lan == 2) {
		        	Lan_Tw.init();
		        } else if (Sys.lan == 0) {
		        	Lan_En.init();
		        } else {
		        	Lan_En.init();//默认英语
		        }
			}
			// The player id and secret are read from LC2Client when the button is clicked, not
			// stored in the frame, so each command goes out with the values current at that
			// moment.
			if (str != null) {
				GmCommandCS cmdCs = new GmCommandCS();
				cmdCs.content = str;
				cmdCs.playerId = LC2Client.gameData.playerData.playerId;
				cmdCs.secret = LC2Client.secret;
				LC2Client.sendRequest(cmdCs, true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * The constructor already makes the window visible, so the new instance does not need to be
	 * kept.
	 */
	public static void showGmTool() {
		new GmToolFrame();
	}
}
